/*
 * Reads the installed package's own version code and version name from the PackageManager; if its
 * own package is not found, the code falls back to -1 and the name to an empty string.
 */
package com.mivilia.home.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 已安装版本的版本号与版本名 (取自清单的 versionCode / versionName)
 */
public class UpdateConfig {

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
