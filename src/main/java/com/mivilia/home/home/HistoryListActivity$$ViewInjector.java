/*
 * Binds the views of HistoryListActivity's layout to its fields and clears them again. inject
 * looks up each view by id through the Finder and casts it to the field's type, and reset nulls
 * the same fields so the activity drops its view references.
 */
package com.mivilia.home.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.WaitiDoBuyingPagerIndicator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class HistoryListActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes findRequiredView fail,
   * and its message names the field. A view of some other type fails at the cast. The source is
   * the object the Finder searches for the ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.home.HistoryListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.buying_indicator, "field 'mBuyingPagerIndicator'");
    target.mBuyingPagerIndicator = (WaitiDoBuyingPagerIndicator) view;
    view = finder.findRequiredView(source, R.id.layout_viewpager, "field 'mLayoutViewpager'");
    target.mLayoutViewpager = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.image_calendar, "field 'mImageCalendar'");
    target.mImageCalendar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = (TextView) view;
  }

  /**
   * Must cover the same fields as inject, or a field left out keeps its old view.
   */
  public static void reset(com.mivilia.home.home.HistoryListActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mBuyingPagerIndicator = null;
    target.mLayoutViewpager = null;
    target.mViewPager = null;
    target.mImageCalendar = null;
    target.mPullLoadMoreRecyclerView = null;
    target.textTip = null;
  }
}
