/*
 * Binds the two view fields of HallScheduleTaskAdapter.HallScheduleTaskViewHolder, the category
 * title and the task container, by resource id from an inflated list_schedule_group view; reset
 * nulls them again. findRequiredView throws an exception naming the quoted field when an id is
 * missing.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class HallScheduleTaskAdapter$HallScheduleTaskViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HallScheduleTaskAdapter.HallScheduleTaskViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_category_name, "field 'mTextCategoryNames'");
    target.mTextCategoryNames = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_group, "field 'mLayoutGroup'");
    target.mLayoutGroup = (LinearLayout) view;
  }

  public static void reset(HallScheduleTaskAdapter.HallScheduleTaskViewHolder target) {
    target.mTextCategoryNames = null;
    target.mLayoutGroup = null;
  }
}
