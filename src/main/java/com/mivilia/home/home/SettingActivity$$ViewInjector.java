/*
 * Binds SettingActivity's eight annotated views to its fields by id, and reset clears them.
 */
package com.mivilia.home.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewInjector {
  /**
   * Each id is required, so a missing view makes findRequiredView fail with the field name in its
   * message. A view that is not a TextView or Toolbar fails the cast. The lookup order does not
   * matter, since each field is set on its own.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.home.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_change_password, "field 'mTextChangePassword'");
    target.mTextChangePassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_about, "field 'mTextAbout'");
    target.mTextAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_disclaimer, "field 'mTextDisclaimer'");
    target.mTextDisclaimer = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_login_out, "field 'mTextLoginOut'");
    target.mTextLoginOut = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_update, "field 'mTextUpdate'");
    target.mTextUpdate = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_bind_phone, "field 'mTextBindPhone'");
    target.mTextBindPhone = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity holds no views afterward.
   */
  public static void reset(com.mivilia.home.home.SettingActivity target) {
    target.mTextChangePassword = null;
    target.mTextAbout = null;
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mTextDisclaimer = null;
    target.mTextLoginOut = null;
    target.mTextUpdate = null;
    target.mTextBindPhone = null;
  }
}
