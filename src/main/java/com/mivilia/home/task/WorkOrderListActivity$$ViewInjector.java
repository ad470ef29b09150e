/*
 * Binds and clears this activity's view fields through ButterKnife. inject lets the parent class's
 * injector bind its views first, then finds the month filter layout and the time label in source
 * and casts them into the target. reset clears the parent's fields and then nulls both.
 */
package com.mivilia.home.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity$$ViewInjector;

public class WorkOrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.WorkOrderListActivity target, Object source) {
    BaseListActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.layout_monthly_screen, "field 'mLayoutMonthlyScreen'");
    target.mLayoutMonthlyScreen = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) view;
  }

  public static void reset(com.mivilia.home.task.WorkOrderListActivity target) {
    BaseListActivity$$ViewInjector.reset(target);
    target.mLayoutMonthlyScreen = null;
    target.mTextTime = null;
  }
}
