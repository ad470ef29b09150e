/*
 * Binds six views of the login screen (toolbar, title, password, account field, login button and
 * agreement text) to UserLoginActivity's fields by id. reset nulls them again. findRequiredView
 * fails, naming the quoted field, when an id is not found in the source.
 */
package com.mivilia.home.login;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.PasswordEditText;

public class UserLoginActivity$$ViewInjector {
  /**
   * Each cast must match the view's real class in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.login.UserLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mPasswordEditText'");
    target.mPasswordEditText = (PasswordEditText) view;
    view = finder.findRequiredView(source, R.id.app_edit_phone, "field 'mAppCompatEditPhone'");
    target.mAppCompatEditPhone = (AppCompatEditText) view;
    view = finder.findRequiredView(source, R.id.app_button_login, "field 'mAppCompatButtonLogin'");
    target.mAppCompatButtonLogin = (AppCompatButton) view;
    view = finder.findRequiredView(source, R.id.text_agree, "field 'mTextAgree'");
    target.mTextAgree = (TextView) view;
  }

  /**
   * Clears every field set in inject, so the activity stops holding the views. They must be
   * injected again before use.
   */
  public static void reset(com.mivilia.home.login.UserLoginActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mPasswordEditText = null;
    target.mAppCompatEditPhone = null;
    target.mAppCompatButtonLogin = null;
    target.mTextAgree = null;
  }
}
