/*
 * Assigns AddNoteActivity's toolbar, title and input fields from the views with matching ids in
 * source, failing through findRequiredView with the field's name when one is missing. reset clears
 * all three so the activity no longer holds those views.
 */
package com.mivilia.home.steward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class AddNoteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.AddNoteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (EditText) view;
  }

  public static void reset(com.mivilia.home.steward.AddNoteActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mContent = null;
  }
}
