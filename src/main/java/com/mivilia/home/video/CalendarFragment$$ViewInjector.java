/*
 * Binds CalendarFragment's two view fields for ButterKnife. inject finds recycler_view and
 * nested_scroll_view in the source, failing if either is missing, and stores them as mRecyclerView
 * and mNestedScrollView; reset sets both back to null.
 */
package com.mivilia.home.video;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class CalendarFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CalendarFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'mNestedScrollView'");
    target.mNestedScrollView = (NestedScrollView) view;
  }

  public static void reset(CalendarFragment target) {
    target.mRecyclerView = null;
    target.mNestedScrollView = null;
  }
}
