/*
 * Binds the add row of UserPhraseListActivity. inject first runs the base class binding and then
 * stores R.id.layout_add in mLayoutAdd; reset undoes both steps in the same order.
 */
package com.mivilia.home.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity$$ViewInjector;

public class UserPhraseListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserPhraseListActivity target, Object source) {
    BaseListActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // A required view: if the layout lacks it, the lookup fails and names the field.
    view = finder.findRequiredView(source, R.id.layout_add, "field 'mLayoutAdd'");
    target.mLayoutAdd = (LinearLayout) view;
  }

  public static void reset(UserPhraseListActivity target) {
    BaseListActivity$$ViewInjector.reset(target);
    target.mLayoutAdd = null;
  }
}
