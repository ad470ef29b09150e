/*
 * Binds the list and the empty-state tip of ComplainAndRepairFragment by id from a source view,
 * and reset clears both fields; a missing id makes inject fail with the quoted field name.
 */
package com.mivilia.home.steward.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ComplainAndRepairFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComplainAndRepairFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (TextView) view;
  }

  public static void reset(ComplainAndRepairFragment target) {
    target.mRecyclerView = null;
    target.mTextTip = null;
  }
}
