/*
 * Binds and unbinds the service hall fragment's views. inject lets the base hall fragment bind its
 * shared views first, then looks up the required layout_button view and stores it on the target.
 * reset clears the base views and then nulls that field.
 */
package com.mivilia.home.task.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class HallServiceTaskFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.fragment.HallServiceTaskFragment target, Object source) {
    BaseHallTaskFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layout_button'");
    target.layout_button = (LinearLayout) view;
  }

  public static void reset(com.mivilia.home.task.fragment.HallServiceTaskFragment target) {
    BaseHallTaskFragment$$ViewInjector.reset(target);
    target.layout_button = null;
  }
}
