/*
 * Binds the row views of the temporary task list item. inject looks up eight views by id in source
 * and casts each one into the matching field of the view holder; findRequiredView fails with the
 * quoted field name when an id is absent. reset nulls the same eight fields so the holder no
 * longer keeps references to those views.
 */
package com.mivilia.home.butlerList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class ButlerHallTemporaryTaskAdapter$HallTemporaryTaskViewHolder$$ViewInjector {
  /**
   * Each cast must match the widget type in the row layout, e.g. btn_check must be an ImageView
   * and layout_item a RelativeLayout, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final ButlerHallTemporaryTaskAdapter.HallTemporaryTaskViewHolder target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'");
    target.mTextStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'");
    target.mShapedImageView = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.text_owner_name, "field 'mTextOwnerName'");
    target.mTextOwnerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'");
    target.mTextEndDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_check, "field 'mImageViewCheck'");
    target.mImageViewCheck = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_service_origin, "field 'mTextServiceOrigin'");
    target.mTextServiceOrigin = (TextView) view;
  }

  /**
   * Clears only the references; the views themselves are not changed.
   */
  public static void reset(ButlerHallTemporaryTaskAdapter.HallTemporaryTaskViewHolder target) {
    target.mTextTitle = null;
    target.mTextStatus = null;
    target.mShapedImageView = null;
    target.mTextOwnerName = null;
    target.mTextEndDate = null;
    target.mImageViewCheck = null;
    target.mLayoutItem = null;
    target.mTextServiceOrigin = null;
  }
}
