/*
 * Binds BindMobileActivity's seven views by id, casting each one to its field's type, and nulls
 * them all again in reset. Unlike the AppManualActivity injector, it calls no base-class injector.
 * findRequiredView names the quoted field when an id is absent from the layout, and a view whose
 * widget class does not match fails at its cast.
 */
package com.mivilia.home.home;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class BindMobileActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BindMobileActivity target, Object source)
    {
        View view;

        // The toolbar and title are bound first, before setToolBar in onCreate uses them.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar)view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView)view;
        // The send and countdown buttons are separate views, so the activity can swap their
        // visibility during the countdown.
        view = finder.findRequiredView(source, R.id.btn_verify_send, "field 'mAppCompatButtonVerifySend'");
        target.mAppCompatButtonVerifySend = (AppCompatButton)view;
        view = finder.findRequiredView(source, R.id.btn_down_count, "field 'mAppCompatButtonDownCount'");
        target.mAppCompatButtonDownCount = (AppCompatButton)view;
        // Both inputs must be AppCompatEditText in the layout, or these casts throw.
        view = finder.findRequiredView(source, R.id.app_compat_phone, "field 'mAppCompatEditPhone'");
        target.mAppCompatEditPhone = (AppCompatEditText)view;
        view = finder.findRequiredView(source, R.id.app_compat_code, "field 'mAppCompatEditCode'");
        target.mAppCompatEditCode = (AppCompatEditText)view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mAppCompatButtonConfirm'");
        target.mAppCompatButtonConfirm = (AppCompatButton)view;
    }

    /**
     * reset nulls every bound field, so the activity must not use any of these views after it
     * runs.
     */
    public static void reset(BindMobileActivity target)
    {
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mAppCompatButtonVerifySend = null;
        target.mAppCompatButtonDownCount = null;
        target.mAppCompatEditPhone = null;
        target.mAppCompatEditCode = null;
        target.mAppCompatButtonConfirm = null;
    }
}
