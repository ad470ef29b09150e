/*
 * Binds the four views of SelectApartmentActivity by id into its fields, and reset clears them
 * again. inject needs the layout already set, since each id is looked up in source.
 */
package com.mivilia.home.verifyOwner;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SelectApartmentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.verifyOwner.SelectApartmentActivity target, Object source) {
    View view;
    // The field text is what ButterKnife reports when this required id is missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
    target.mTextTip = (TextView) view;
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  public static void reset(com.mivilia.home.verifyOwner.SelectApartmentActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mListView = null;
    target.mTextTip = null;
  }
}
