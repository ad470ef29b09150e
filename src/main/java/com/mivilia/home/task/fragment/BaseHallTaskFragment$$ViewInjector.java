/*
 * Binds and releases the eight widget fields of a BaseHallTaskFragment against a view tree. inject
 * looks up each id in the given source through the ButterKnife Finder and casts the result into
 * the matching field. reset nulls those same fields.
 */
package com.mivilia.home.task.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BaseHallTaskFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, so the inflated layout must hold
   * all eight ids. The quoted field name only labels that error. Each cast must match the widget
   * type in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.fragment.BaseHallTaskFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullLoad_more_recycler_view, "field 'mPullLoadMoreRecyclerView'");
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
   * Clears exactly the fields inject sets, so the fragment stops holding these views; any use of
   * them afterwards sees null until the next inject.
   */
  public static void reset(com.mivilia.home.task.fragment.BaseHallTaskFragment target) {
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
