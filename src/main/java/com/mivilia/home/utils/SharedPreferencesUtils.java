/*
 * Static helpers that store int settings in a private preferences file named share_data, each one
 * going through the application context. Writes and clear use apply, and clear empties only this
 * file.
 */
package com.mivilia.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 界面的小设置 (如巡查记录上次选的小区) 存在单独的文件里; clear 只清这个文件, 不动登录信息.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply returns before the data reaches disk; reads in the same process see the new value
        // straight away.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
