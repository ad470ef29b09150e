/*
 * Binds SerialNumberActivity's toolbar, title, card-number input and submit button, found by id in
 * source, into the activity's fields through ButterKnife; reset nulls them again.
 */
package com.mivilia.home.visit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SerialNumberActivity$$ViewInjector {
  /**
   * findRequiredView fails for an id that source lacks, naming the quoted field, so each view must
   * be present in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.visit.SerialNumberActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_card_no, "field 'mEditCardNo'");
    target.mEditCardNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = (Button) view;
  }

  /**
   * The fields stay null until inject runs again.
   */
  public static void reset(com.mivilia.home.visit.SerialNumberActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mEditCardNo = null;
    target.mSubmit = null;
  }
}
