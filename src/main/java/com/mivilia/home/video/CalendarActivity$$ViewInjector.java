/*
 * Binds CalendarActivity's toolbar field for ButterKnife: inject stores the toolbar view found in
 * the source as mToolbar, failing if it is missing, and reset clears it to null.
 */
package com.mivilia.home.video;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class CalendarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CalendarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
  }

  public static void reset(CalendarActivity target) {
    target.mToolbar = null;
  }
}
