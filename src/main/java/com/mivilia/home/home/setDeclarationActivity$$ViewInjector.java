/*
 * Binds setDeclarationActivity's toolbar, title, input, confirm button and counter to its fields,
 * and reset clears them.
 */
package com.mivilia.home.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

// Generated code from Butter Knife. Do not modify!
public class setDeclarationActivity$$ViewInjector {
  /**
   * All five ids are required, so a missing one makes findRequiredView fail and name the field.
   * mInput must be an EditText and mConfirm a Button, or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.home.setDeclarationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.input, "field 'mInput'");
    target.mInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2'");
    target.mTextView2 = (TextView) view;
  }

  /**
   * Nulls the fields that inject set.
   */
  public static void reset(com.mivilia.home.home.setDeclarationActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mInput = null;
    target.mConfirm = null;
    target.mTextView2 = null;
  }
}
