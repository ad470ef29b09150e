/*
 * Binds Commission's view fields. inject looks up each required view by its id in source and casts
 * it into the matching field of the target, while reset sets every field back to null.
 */
package com.mivilia.home;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class Commission$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, Commission target, Object source) {
    View view;
    // Each lookup is required. The string names the field for the error raised when a view with
    // that id is missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
    target.mEditCarNo = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.text_query, "field 'mTextQuery'");
    target.mTextQuery = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.amount, "field 'mAmount'");
    target.mAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime'");
    target.mLayoutTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_month_enter, "field 'mTextMonthEnter'");
    target.mTextMonthEnter = (TextView) view;
  }

  /**
   * Clears the same ten fields that inject sets, so the activity no longer holds those views.
   */
  public static void reset(Commission target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mEditCarNo = null;
    target.mTextQuery = null;
    target.mAmount = null;
    target.mRecycler = null;
    target.mLayoutSearch = null;
    target.mLayoutTime = null;
    target.mTextTime = null;
    target.mTextMonthEnter = null;
  }
}
