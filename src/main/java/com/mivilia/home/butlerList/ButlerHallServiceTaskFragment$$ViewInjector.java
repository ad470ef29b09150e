/*
 * Binds and releases this fragment's button row. inject first lets the base hall task injector
 * bind the inherited views, then finds the required layout_button view in source and casts it to
 * LinearLayout. reset clears the inherited fields through the base injector before nulling
 * layout_button.
 */
package com.mivilia.home.butlerList;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.task.fragment.BaseHallTaskFragment$$ViewInjector;

public class ButlerHallServiceTaskFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ButlerHallServiceTaskFragment target, Object source) {
    BaseHallTaskFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_button, "field 'layout_button'");
    target.layout_button = (LinearLayout) view;
  }

  public static void reset(ButlerHallServiceTaskFragment target) {
    BaseHallTaskFragment$$ViewInjector.reset(target);

    target.layout_button = null;
  }
}
