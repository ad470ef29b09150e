/*
 * Binds each view of one work order row, looked up by resource id in the source, into the matching
 * field of a WorkOrderAdapter.HistoryViewHolder, and clears those fields again through reset.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

public class WorkOrderAdapter$HistoryViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject in the HistoryViewHolder constructor, it fills all eleven
   * fields in one pass. findRequiredView fails with the quoted field description when an id is
   * absent from the inflated layout. Each cast fails if the layout holds a different widget type
   * under that id.
   */
  public static void inject(ButterKnife.Finder finder, final WorkOrderAdapter.HistoryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_order_name, "field 'mTextOrderName'");
    target.mTextOrderName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_state, "field 'mTextState'");
    target.mTextState = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_price_content, "field 'mTextPriceContent'");
    target.mTextPriceContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_source, "field 'mTextSource'");
    target.mTextSource = (TextView) view;
    // The avatar is a ShapedImageView, so the item layout must declare that custom view type under
    // shape_image for the cast to hold.
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapeImage'");
    target.mShapeImage = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_count_down, "field 'mLayoutCountDown'");
    target.mLayoutCountDown = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_count_down_time, "field 'mTextCountDownTime'");
    target.mTextCountDownTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_work_order, "field 'mCheckWorkOrder'");
    target.mCheckWorkOrder = (CheckBox) view;
  }

  /**
   * Sets every field filled by inject back to null, so the holder no longer keeps references to
   * its row views; inject must run again before the fields are read.
   */
  public static void reset(WorkOrderAdapter.HistoryViewHolder target) {
    target.mLayout = null;
    target.mTextOrderName = null;
    target.mTextState = null;
    target.mTextPriceContent = null;
    target.mTextPrice = null;
    target.mTextSource = null;
    target.mShapeImage = null;
    target.mTextTime = null;
    target.mLayoutCountDown = null;
    target.mTextCountDownTime = null;
    target.mCheckWorkOrder = null;
  }
}
