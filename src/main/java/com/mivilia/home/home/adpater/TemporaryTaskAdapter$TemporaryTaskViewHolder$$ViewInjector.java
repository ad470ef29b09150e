/*
 * Binds the eight views of a temporary-task row, seven text or layout views plus a
 * ShapedImageView, to the holder's fields by resource id, and clears them in reset.
 * findRequiredView fails when an id is missing and its message names the field.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class TemporaryTaskAdapter$TemporaryTaskViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TemporaryTaskAdapter.TemporaryTaskViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_task_from, "field 'mTextTaskFrom'");
    target.mTextTaskFrom = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'");
    target.mTextStatus = (TextView) view;
    // The layout id text_sender fills the field mTextAssigner, so the two names differ; renaming
    // either side breaks the link.
    view = finder.findRequiredView(source, R.id.text_sender, "field 'mTextAssigner'");
    target.mTextAssigner = (TextView) view;
    // The cast needs shape_image to be a ShapedImageView in the layout.
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapedImageView'");
    target.mShapedImageView = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.text_owner_name, "field 'mTextOwnerName'");
    target.mTextOwnerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_create_on, "field 'mTextCreateOn'");
    target.mTextCreateOn = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
  }

  /**
   * Sets every field inject assigned back to null, dropping the holder's references to the row's
   * views.
   */
  public static void reset(TemporaryTaskAdapter.TemporaryTaskViewHolder target) {
    target.mTextTaskFrom = null;
    target.mTextTitle = null;
    target.mTextStatus = null;
    target.mTextAssigner = null;
    target.mShapedImageView = null;
    target.mTextOwnerName = null;
    target.mTextCreateOn = null;
    target.mLayoutItem = null;
  }
}
