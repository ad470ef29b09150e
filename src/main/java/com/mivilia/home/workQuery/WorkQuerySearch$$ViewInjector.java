/*
 * Binds WorkQuerySearch's back button after the fields inherited from SearchBaseHallTaskActivity,
 * and clears both again in reset.
 */
package com.mivilia.home.workQuery;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class WorkQuerySearch$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.workQuery.WorkQuerySearch target, Object source) {
    View view;
    // The base injector runs first, so the inherited views are bound before initData uses them.
    SearchBaseHallTaskActivity$$ViewInjector.inject(finder, target, source);
    view = finder.findRequiredView(source, R.id.app_back, "field 'mButtonBack'");
    target.mButtonBack = (android.support.v7.widget.AppCompatButton) view;
  }

  public static void reset(com.mivilia.home.workQuery.WorkQuerySearch target) {
    SearchBaseHallTaskActivity$$ViewInjector.reset(target);
    target.mButtonBack = null;
  }
}
