/*
 * Binds the nine views of the MobileLoginActivity layout into the activity's fields by resource
 * id, and clears those fields again. ButterKnife.inject(this) in the activity is what fills the
 * fields, with the activity as both target and source.
 */
package com.mivilia.home.login;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class MobileLoginActivity$$ViewInjector {
  /**
   * Each view is looked up by id in source and cast to the declared field type. A layout that
   * lacks an id makes findRequiredView fail with a message naming that field. A view of a
   * different type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.login.MobileLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.app_edit_phone, "field 'mAppCompatEditPhone'");
    target.mAppCompatEditPhone = (android.support.v7.widget.AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.app_button_send, "field 'mAppCompatButtonSend'");
    target.mAppCompatButtonSend = (android.support.v7.widget.AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.app_button_down_count, "field 'mAppCompatButtonDownCount'");
    target.mAppCompatButtonDownCount = (android.support.v7.widget.AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.app_edit_verify_code, "field 'mAppCompatEditTVerifyCode'");
    target.mAppCompatEditTVerifyCode = (android.support.v7.widget.AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.app_button_login, "field 'mAppCompatButtonLogin'");
    target.mAppCompatButtonLogin = (android.support.v7.widget.AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.app_text_pw, "field 'mAppCompatTextPw'");
    target.mAppCompatTextPw = (android.support.v7.widget.AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.text_agree, "field 'mTextAgree'");
    target.mTextAgree = (android.widget.TextView) view;
  }

  /**
   * Sets all nine fields back to null, so the target no longer holds references to the views bound
   * by inject.
   */
  public static void reset(com.mivilia.home.login.MobileLoginActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mAppCompatEditPhone = null;
    target.mAppCompatButtonSend = null;
    target.mAppCompatButtonDownCount = null;
    target.mAppCompatEditTVerifyCode = null;
    target.mAppCompatButtonLogin = null;
    target.mAppCompatTextPw = null;
    target.mTextAgree = null;
  }
}
