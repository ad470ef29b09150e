/*
 * Assigns the five view fields of AddPatrolActivity by looking up ids in source through
 * ButterKnife's Finder, then casting each view to the field's type. The activity triggers this
 * with ButterKnife.inject(this) right after setContentView, so the lookups search the
 * activity_add_patrol layout. reset nulls the same fields.
 */
package com.mivilia.home.sceneManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class AddPatrolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.sceneManage.AddPatrolActivity target, Object source) {
    View view;
    // The third argument names the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_village, "field 'mTextVillage'");
    target.mTextVillage = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'");
    target.mEditContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = (Button) view;
  }

  /**
   * Drops every view reference held by the activity.
   */
  public static void reset(com.mivilia.home.sceneManage.AddPatrolActivity target) {
    target.mTextTitle = null;
    target.mToolbar = null;
    target.mTextVillage = null;
    target.mEditContent = null;
    target.mSubmit = null;
  }
}
