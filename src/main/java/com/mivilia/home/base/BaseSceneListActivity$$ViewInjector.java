/*
 * Binds and unbinds the view fields of BaseSceneListActivity. inject looks up each required id
 * through the Finder in the given source and casts the result into the matching target field.
 * reset sets every one of those fields back to null. inject only works once the layout holding all
 * thirteen ids has been inflated.
 */
package com.mivilia.home.base;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseSceneListActivity$$ViewInjector {
  /**
   * The Finder decides how source is searched, whether as an activity or as a view.
   * findRequiredView fails with a message naming the field if an id is absent, so a layout missing
   * any id breaks the whole binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.base.BaseSceneListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    // The cast throws ClassCastException if the layout declares a different widget type under this
    // id.
    target.mLayoutSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
    target.mEditCarNo = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_query, "field 'mTextQuery'");
    target.mTextQuery = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mToolBarTitle'");
    target.mToolBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
    target.mTextRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_log_type, "field 'mLayoutLogType'");
    target.mLayoutLogType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_log_type, "field 'mTextLogType'");
    target.mTextLogType = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_add, "field 'mLayoutBottom'");
    target.mLayoutBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextCountVideo'");
    target.mTextCountVideo = (TextView) view;
    view = finder.findRequiredView(source, R.id.scanning_img, "field 'mScanningImg'");
    target.mScanningImg = (ImageView) view;
  }

  /**
   * After this call the target's view fields are null again, and any hook that touches them would
   * throw NullPointerException.
   */
  public static void reset(com.mivilia.home.base.BaseSceneListActivity target) {
    target.mLayoutSearch = null;
    target.mEditCarNo = null;
    target.mTextQuery = null;
    target.toolbar = null;
    target.mToolBarTitle = null;
    target.mTextRight = null;
    target.mPullLoadMoreRecyclerView = null;
    target.textTip = null;
    target.mLayoutLogType = null;
    target.mTextLogType = null;
    target.mLayoutBottom = null;
    target.mTextCountVideo = null;
    target.mScanningImg = null;
  }
}
