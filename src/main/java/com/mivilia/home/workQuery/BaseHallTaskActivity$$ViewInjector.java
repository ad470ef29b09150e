/*
 * Binds and unbinds the views of BaseHallTaskActivity. inject looks up each of eleven layout ids
 * through the ButterKnife finder and casts each view into its matching protected field. reset sets
 * every one of those fields back to null. findRequiredView receives a field description for its
 * error message, so a layout that lacks any of these ids fails when the views are bound instead of
 * leaving a null field.
 */
package com.mivilia.home.workQuery;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseHallTaskActivity$$ViewInjector {
  /**
   * The finder searches source for each id, and target receives the views; the subclass injector
   * calls this before binding its own field.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.workQuery.BaseHallTaskActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Each cast assumes the view in the layout has that type, so a mismatch throws
    // ClassCastException while binding.
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mToolBarTitle'");
    target.mToolBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_right, "field 'mTextRight'");
    target.mTextRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_search, "field 'mImageViewSearch'");
    target.mImageViewSearch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_screening, "field 'mTextScreening'");
    target.mTextScreening = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_select_number, "field 'mTextSelectNumber'");
    target.mTextSelectNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_receive, "field 'mTextReceive'");
    target.mTextReceive = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_sort, "field 'mTextSort'");
    target.mTextSort = (TextView) view;
    view = finder.findRequiredView(source, R.id.screen, "field 'mScreen'");
    target.mScreen = (LinearLayout) view;
  }

  /**
   * Only the references are dropped; the views themselves are not touched.
   */
  public static void reset(com.mivilia.home.workQuery.BaseHallTaskActivity target) {
    target.toolbar = null;
    target.mToolBarTitle = null;
    target.mTextRight = null;
    target.mPullLoadMoreRecyclerView = null;
    target.textTip = null;
    target.mImageViewSearch = null;
    target.mTextScreening = null;
    target.mTextSelectNumber = null;
    target.mTextReceive = null;
    target.mTextSort = null;
    target.mScreen = null;
  }
}
