/*
 * Copies five views of a schedule row into the matching fields of a ScheduleViewHolder, looking
 * each one up by resource id in the source, and reset nulls those fields again. The lookup order
 * differs from the holder's field order, which has no effect because each field is looked up on
 * its own.
 */
package com.mivilia.home.home.adpater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ScheduleTaskAdapter$ScheduleViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description for any missing id, so the row layout must
   * contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final ScheduleTaskAdapter.ScheduleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'");
    target.mTextEndDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_task_from, "field 'mTextTaskFrom'");
    target.mTextTaskFrom = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_assigner, "field 'mTextAssigner'");
    target.mTextAssigner = (TextView) view;
  }

  /**
   * Clears exactly the five fields that inject fills.
   */
  public static void reset(ScheduleTaskAdapter.ScheduleViewHolder target) {
    target.mTextTitle = null;
    target.mTextEndDate = null;
    target.mTextTaskFrom = null;
    target.mLayoutItem = null;
    target.mTextAssigner = null;
  }
}
