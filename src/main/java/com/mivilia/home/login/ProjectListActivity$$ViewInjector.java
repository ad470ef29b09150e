/*
 * Binds ProjectListActivity's selected-count text and confirm button by view id after the base
 * class's bindings, and nulls both fields in reset.
 */
package com.mivilia.home.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ProjectListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.login.ProjectListActivity target, Object source) {
    // Parent bindings run first. findRequiredView fails if an id is absent from the source.
    BaseGroupListActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text_select_number, "field 'mTextSelectNumber'");
    target.mTextSelectNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_confirm, "field 'mTextConfirm'");
    target.mTextConfirm = (TextView) view;
  }

  public static void reset(com.mivilia.home.login.ProjectListActivity target) {
    BaseGroupListActivity$$ViewInjector.reset(target);
    target.mTextSelectNumber = null;
    target.mTextConfirm = null;
  }
}
