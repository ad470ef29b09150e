/*
 * Binds the seven view fields of PerfectInformationActivity to views found by id in the source,
 * and clears them again in reset. inject has to run before the activity touches those fields,
 * which is why ButterKnife.inject is called in onCreate before any view is used.
 */
package com.mivilia.home.login;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

// Generated code from Butter Knife. Do not modify!
public class PerfectInformationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.login.PerfectInformationActivity target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found, so a
    // missing view fails at inject time rather than as a later null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_edit_name, "field 'mAppCompatEditName'");
    target.mAppCompatEditName = (android.support.v7.widget.AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.app_text_add_company, "field 'mAppCompatTextCompany'");
    target.mAppCompatTextCompany = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.app_text_add_project, "field 'mAppCompatTextProject'");
    target.mAppCompatTextProject = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.app_text_add_department, "field 'mAppCompatTextDepartment'");
    target.mAppCompatTextDepartment = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.app_button_apply_join, "field 'mAppCompatButtonApplyJoin'");
    target.mAppCompatButtonApplyJoin = (android.support.v7.widget.AppCompatButton) view;
  }

  /**
   * Sets every bound field to null so the activity no longer holds the views.
   */
  public static void reset(com.mivilia.home.login.PerfectInformationActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mAppCompatEditName = null;
    target.mAppCompatTextCompany = null;
    target.mAppCompatTextProject = null;
    target.mAppCompatTextDepartment = null;
    target.mAppCompatButtonApplyJoin = null;
  }
}
