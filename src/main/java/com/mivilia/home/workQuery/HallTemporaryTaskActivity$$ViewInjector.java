/*
 * Binds HallTemporaryTaskActivity's views by first running the base injector for the shared fields
 * and then looking up layout_button. reset clears the shared fields and then layout_button in the
 * same order.
 */
package com.mivilia.home.workQuery;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class HallTemporaryTaskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.workQuery.HallTemporaryTaskActivity target, Object source) {
    BaseHallTaskActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layout_button'");
    target.layout_button = (LinearLayout) view;
  }

  public static void reset(com.mivilia.home.workQuery.HallTemporaryTaskActivity target) {
    BaseHallTaskActivity$$ViewInjector.reset(target);
    target.layout_button = null;
  }
}
