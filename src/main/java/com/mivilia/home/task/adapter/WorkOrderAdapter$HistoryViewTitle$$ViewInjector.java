/*
 * Fills the category name text and group layout fields of a WorkOrderAdapter.HistoryViewTitle from
 * its inflated header view, and nulls them again on reset.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class WorkOrderAdapter$HistoryViewTitle$$ViewInjector {
  /**
   * Both ids are required, so a header layout lacking text_category_name or layout_group makes
   * injection fail with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final WorkOrderAdapter.HistoryViewTitle target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_category_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_group, "field 'mLayoutGroup'");
    target.mLayoutGroup = (LinearLayout) view;
  }

  public static void reset(WorkOrderAdapter.HistoryViewTitle target) {
    target.mTextName = null;
    target.mLayoutGroup = null;
  }
}
