/*
 * Base activity that prepares the shared user and project helpers and the default
 * SharedPreferences for every screen.
 */
package com.mivilia.home.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.mivilia.home.helper.ApartmentInfoHelper;
import com.mivilia.home.helper.GroupUserInfoHelper;

/**
 * 所有界面的基类
 */
public class BaseActivity extends AppCompatActivity {

    protected GroupUserInfoHelper mUserHelper;
    /** 当前项目(小区) */
    protected ApartmentInfoHelper mHelper;
    protected SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate, so they are already in place for anything
        // that work triggers.
        mUserHelper = GroupUserInfoHelper.getInstance(getApplicationContext());
        mHelper = ApartmentInfoHelper.getInstance(getApplicationContext());
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Anonymous callbacks call this to reach the activity, because inside them "this" is the
     * callback object.
     */
    protected Context getThisContext() {
        return this;
    }

    /** 页面名称 */
    protected String toPageName() {
        // For example, this returns "AssetListActivity" for that screen.
        return getClass().getSimpleName();
    }
}
