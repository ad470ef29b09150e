/*
 * Connects the views of a screen's layout to the fields of WorkOrderDetailsActivity and later
 * disconnects them. inject looks up each of 25 view ids through the Finder on a source object,
 * casts each result to its field's declared type and stores it on the target. reset sets those
 * same 25 fields back to null. inject must run after the layout exists and before the activity
 * reads any of these fields, and reset is for when the views should no longer be held.
 */
package com.mivilia.home.task;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.ShapedImageView;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class WorkOrderDetailsActivity$$ViewInjector {
  /**
   * A failed lookup or cast stops the method with an exception. Fields bound before that point
   * stay set, and the rest are left untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.WorkOrderDetailsActivity target, Object source) {
    // One local is reused for every lookup, since each view is cast and stored right away.
    View view;
    // The text names the field, so a missing id yields an error saying which field could not be
    // bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.shape_image, "field 'mShapeImage'");
    // This cast throws a ClassCastException if the view under this id is not a ShapedImageView.
    target.mShapeImage = (ShapedImageView) view;
    view = finder.findRequiredView(source, R.id.text_customer_name, "field 'mTextCustomerName'");
    target.mTextCustomerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_create_time, "field 'mTextCreateTime'");
    target.mTextCreateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_price_title, "field 'mTextPriceTitle'");
    target.mTextPriceTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_state, "field 'mTextState'");
    target.mTextState = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
    // Although the id suggests a flow layout, the view found here must be a LinearLayout or this
    // cast fails.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_perform_time, "field 'mTextPerformTime'");
    target.mTextPerformTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_phone, "field 'mImgPhone'");
    target.mImgPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_news, "field 'mImgNews'");
    target.mImgNews = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_window, "field 'mLayoutWindow'");
    target.mLayoutWindow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_window_content, "field 'mTextWindowContent'");
    target.mTextWindowContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_window_time, "field 'mTextWindowTime'");
    target.mTextWindowTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_forward, "field 'mTextForward'");
    target.mTextForward = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_follow, "field 'mTextFollow'");
    target.mTextFollow = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_button1, "field 'mTextButton1'");
    target.mTextButton1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_button2, "field 'mTextButton2'");
    target.mTextButton2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow'");
    target.mLayoutFollow = (LinearLayout) view;
    // This is the last binding. A field added to the activity needs its lookup here and its
    // clearing in reset.
    view = finder.findRequiredView(source, R.id.text_follow2, "field 'mTextFollow2'");
    target.mTextFollow2 = (TextView) view;
  }

  /**
   * Clears the fields in the same order inject sets them, so the activity no longer references
   * these views.
   */
  public static void reset(com.mivilia.home.task.WorkOrderDetailsActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mShapeImage = null;
    target.mTextCustomerName = null;
    target.mTextCreateTime = null;
    target.mTextPriceTitle = null;
    target.mTextPrice = null;
    target.mTextState = null;
    target.mTextContent = null;
    target.mFlowLayout = null;
    target.mTextPerformTime = null;
    target.mImgPhone = null;
    target.mImgNews = null;
    target.mTip = null;
    target.mRecyclerView = null;
    target.mLayoutWindow = null;
    target.mTextWindowContent = null;
    target.mTextWindowTime = null;
    target.mLayoutBottom = null;
    target.mTextForward = null;
    target.mTextFollow = null;
    target.mTextButton1 = null;
    target.mTextButton2 = null;
    target.mLayoutFollow = null;
    // Only the fields are cleared; the views themselves are not changed.
    target.mTextFollow2 = null;
  }
}
