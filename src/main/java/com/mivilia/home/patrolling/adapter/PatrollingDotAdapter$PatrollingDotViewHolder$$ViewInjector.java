/*
 * Binds the five views of a patrol point row to the holder's fields by resource id and clears them
 * again. inject casts each found view to the field's type, including a nested RecyclerView, so the
 * row layout must hold views of these types under these ids; reset returns every field to null.
 */
package com.mivilia.home.patrolling.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PatrollingDotAdapter$PatrollingDotViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.patrolling.adapter.PatrollingDotAdapter.PatrollingDotViewHolder target, Object source) {
    View view;
    // Each lookup fails when its id is absent from source, with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, R.id.text_dot_name, "field 'mTextDotName'");
    target.mTextDotName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_patrolling_count, "field 'mTextPatrollingCount'");
    target.mTextPatrollingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_more_history, "field 'mTextMoreHistory'");
    target.mTextMoreHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_project_name, "field 'mTextProjectName'");
    target.mTextProjectName = (TextView) view;
  }

  public static void reset(com.mivilia.home.patrolling.adapter.PatrollingDotAdapter.PatrollingDotViewHolder target) {
    target.mTextDotName = null;
    target.mTextPatrollingCount = null;
    target.mRecyclerView = null;
    target.mTextMoreHistory = null;
    target.mTextProjectName = null;
  }
}
