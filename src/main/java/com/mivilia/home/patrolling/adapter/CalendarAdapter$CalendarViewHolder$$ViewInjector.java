/*
 * Binds and unbinds the two views of a calendar cell holder: inject casts the views found by id
 * under source into the holder's fields, and reset nulls both.
 */
package com.mivilia.home.patrolling.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class CalendarAdapter$CalendarViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.patrolling.adapter.CalendarAdapter.CalendarViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so the item layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.text_calendar, "field 'mTextCalendar'");
    target.mTextCalendar = (TextView) view;
    view = finder.findRequiredView(source, R.id.circular_point, "field 'mCircularPoint'");
    target.mCircularPoint = (ImageView) view;
  }

  public static void reset(com.mivilia.home.patrolling.adapter.CalendarAdapter.CalendarViewHolder target) {
    target.mTextCalendar = null;
    target.mCircularPoint = null;
  }
}
