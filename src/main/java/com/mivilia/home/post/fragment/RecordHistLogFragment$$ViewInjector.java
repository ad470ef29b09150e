/*
 * Binds the fragment's pull-to-load list and its sign button from the root view, and nulls both
 * references on reset.
 */
package com.mivilia.home.post.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class RecordHistLogFragment$$ViewInjector {
  /**
   * Both views are required; if either id is missing, the lookup fails with the quoted field
   * description.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.post.fragment.RecordHistLogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.btn_is_arrive, "field 'btnIsArrive'");
    target.btnIsArrive = (Button) view;
  }

  /**
   * Drops both view references so the fragment no longer holds views from its destroyed layout.
   */
  public static void reset(com.mivilia.home.post.fragment.RecordHistLogFragment target) {
    target.mPullLoadMoreRecyclerView = null;
    target.btnIsArrive = null;
  }
}
