/*
 * Binds the five views that PatrollingFragment uses, looking each one up by resource id in the
 * given source and casting it into the matching field. reset clears those same fields to null.
 */
package com.mivilia.home.patrolling.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PatrollingFragment$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here. The quoted
   * string names the field in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.patrolling.fragment.PatrollingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_patrolling_count, "field 'mTextPatrolCount'");
    target.mTextPatrolCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
    target.mTextCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_01, "field 'mRecyclerView01'");
    target.mRecyclerView01 = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (LinearLayout) view;
  }

  /**
   * Undoes inject field by field, so the fragment keeps no references to views from a layout it no
   * longer uses.
   */
  public static void reset(com.mivilia.home.patrolling.fragment.PatrollingFragment target) {
    target.mRecyclerView = null;
    target.mTextPatrolCount = null;
    target.mTextCount = null;
    target.mRecyclerView01 = null;
    target.mLayoutItem = null;
  }
}
