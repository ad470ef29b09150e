/*
 * Binds the eight view fields of PatrollingDotActivity to views looked up by resource id, and
 * clears them again. inject casts each view found under source to the field's declared type, so a
 * layout whose view has another type under one of these ids fails with a cast error. reset sets
 * every field back to null so the target holds no views once unbound.
 */
package com.mivilia.home.patrolling;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PatrollingDotActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.patrolling.PatrollingDotActivity target, Object source) {
    View view;
    // findRequiredView is handed the quoted field description so that, when an id has no view in
    // source, the failure can name the field that could not be bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_times_sort, "field 'mTextTimesSort'");
    target.mTextTimesSort = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_time_sort, "field 'mTextTimeSort'");
    target.mTextTimeSort = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_screening, "field 'mTextScreening'");
    target.mTextScreening = (TextView) view;
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.image_dot, "field 'mImageViewDot'");
    target.mImageViewDot = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (TextView) view;
  }

  /**
   * Mirrors inject: each field assigned there is nulled here, so a field added to one must be
   * added to the other.
   */
  public static void reset(com.mivilia.home.patrolling.PatrollingDotActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextTimesSort = null;
    target.mTextTimeSort = null;
    target.mTextScreening = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mImageViewDot = null;
    target.mTextTip = null;
  }
}
