/*
 * Binds ChangePassWordActivity's six view fields to views found by id in the given source, and
 * clears them again. inject looks up each id with findRequiredView, whose string argument names
 * the field in the error raised when a required view is missing, then casts the view to the
 * field's declared type. reset nulls every field so the activity no longer holds the views.
 */
package com.mivilia.home;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ChangePassWordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePassWordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_edit_origin_password, "field 'mAppCompatEditOriginPassword'");
    target.mAppCompatEditOriginPassword = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.app_edit_new_password, "field 'mAppCompatEditNewPassword'");
    target.mAppCompatEditNewPassword = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.app_edit_confirm_new_password, "field 'mAppCompatEditConfirmNewPassword'");
    target.mAppCompatEditConfirmNewPassword = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.app_button_confirm, "field 'mAppCompatButtonConfirm'");
    target.mAppCompatButtonConfirm = (AppCompatButton) view;
  }

  /**
   * Must cover the same fields as inject so no view reference survives a reset.
   */
  public static void reset(ChangePassWordActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mAppCompatEditOriginPassword = null;
    target.mAppCompatEditNewPassword = null;
    target.mAppCompatEditConfirmNewPassword = null;
    target.mAppCompatButtonConfirm = null;
  }
}
