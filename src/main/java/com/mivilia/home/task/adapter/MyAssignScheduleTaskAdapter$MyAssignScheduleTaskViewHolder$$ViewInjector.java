/*
 * Binds a task row's views to the fields of a MyAssignScheduleTaskViewHolder: inject looks up each
 * required view by id in the source and casts it to the field's type, while reset clears those
 * same four fields back to null.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class MyAssignScheduleTaskAdapter$MyAssignScheduleTaskViewHolder$$ViewInjector
{
  /**
   * The quoted field name is passed so a failed required lookup can report which field lacked its
   * view; each cast assumes the layout uses that view type.
   */
  public static void inject(ButterKnife.Finder finder, final MyAssignScheduleTaskAdapter.MyAssignScheduleTaskViewHolder target, Object source) {
    View view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.text_end_date, "field 'mTextEndDate'");
    target.mTextEndDate = ((TextView)view);
    view = finder.findRequiredView(source, R.id.text_task_from, "field 'mTextTaskFrom'");
    target.mTextTaskFrom = ((TextView)view);
    view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
    target.mLayoutItem = ((RelativeLayout)view);
  }

  /**
   * Nulling the fields drops the holder's references to its views.
   */
  public static void reset(MyAssignScheduleTaskAdapter.MyAssignScheduleTaskViewHolder target) {
    target.mTextTitle = null;
    target.mTextEndDate = null;
    target.mTextTaskFrom = null;
    target.mLayoutItem = null;
  }
}
