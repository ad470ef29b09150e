/*
 * Binds the four views of TaskForwardHistListActivity's layout into its fields by resource id, and
 * clears them again. inject looks up each id in source through the finder, which fails with the
 * quoted field description when a required view is absent. reset nulls the same four fields so the
 * activity no longer holds the views.
 */
package com.mivilia.home.task;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class TaskForwardHistListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaskForwardHistListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
    target.textTip = (TextView) view;
  }

  public static void reset(TaskForwardHistListActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mRecyclerView = null;
    target.textTip = null;
  }
}
