/*
 * Fills the six view fields of ComplaintViewHolder by looking up each id in the row view through
 * ButterKnife's Finder, casting each view to the field's type. The holder's constructor triggers
 * this through ButterKnife.inject. reset clears the same fields.
 */
package com.mivilia.home.complaint.fragment.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ComplaintManagerAdapter$ComplaintViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.complaint.fragment.adapter.ComplaintManagerAdapter.ComplaintViewHolder target, Object source) {
    View view;
    // The string only labels the field in the error raised when the id is missing from the layout.
    // Each following cast requires the layout's view type to match the field's type.
    view = finder.findRequiredView(source, R.id.pending, "field 'mPending'");
    target.mPending = (TextView) view;
    view = finder.findRequiredView(source, R.id.processing, "field 'mProcessing'");
    target.mProcessing = (TextView) view;
    view = finder.findRequiredView(source, R.id.processed, "field 'mProcessed'");
    target.mProcessed = (TextView) view;
    view = finder.findRequiredView(source, R.id.apartment, "field 'mApartment'");
    target.mApartment = (TextView) view;
    view = finder.findRequiredView(source, R.id.repair, "field 'mRepair'");
    target.mRepair = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (RelativeLayout) view;
  }

  /**
   * Nulls every injected reference so the holder no longer points at its views.
   */
  public static void reset(com.mivilia.home.complaint.fragment.adapter.ComplaintManagerAdapter.ComplaintViewHolder target) {
    target.mPending = null;
    target.mProcessing = null;
    target.mProcessed = null;
    target.mApartment = null;
    target.mRepair = null;
    target.layout = null;
  }
}
