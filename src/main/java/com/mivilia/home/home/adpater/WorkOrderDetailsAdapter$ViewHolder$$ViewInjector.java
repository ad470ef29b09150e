/*
 * Fills the view fields of a WorkOrderDetailsAdapter.ViewHolder from a row layout and clears them
 * again. inject looks up the twelve ids through the ButterKnife finder and casts each result to
 * its field's type. reset sets the same twelve fields to null. The two methods must cover the same
 * fields, or a cleared holder would keep a view reference.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class WorkOrderDetailsAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView is the required-view lookup. The quoted text names the target field so that a
   * missing id can be traced back to it.
   */
  public static void inject(ButterKnife.Finder finder, final WorkOrderDetailsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_dot, "field 'mImgDot'");
    target.mImgDot = (ImageView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // mViewLine and mViewBottom are declared as plain View, so they are assigned without a cast.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_evaluate, "field 'mLayoutEvaluate'");
    target.mLayoutEvaluate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_evaluate, "field 'mTextEvaluate'");
    target.mTextEvaluate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_rate, "field 'mRate'");
    target.mRate = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content2, "field 'mTextContent2'");
    target.mTextContent2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content3, "field 'mTextContent3'");
    target.mTextContent3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mViewBottom = view;
  }

  /**
   * Drops every view reference that inject set, field for field in the same order.
   */
  public static void reset(WorkOrderDetailsAdapter.ViewHolder target) {
    target.mImgDot = null;
    target.mViewLine = null;
    target.mTextTime = null;
    target.mLayoutEvaluate = null;
    target.mTextEvaluate = null;
    target.mRate = null;
    target.mTextPrice = null;
    target.mTextContent = null;
    target.mTextContent2 = null;
    target.mTextContent3 = null;
    target.mFlowLayout = null;
    target.mViewBottom = null;
  }
}
