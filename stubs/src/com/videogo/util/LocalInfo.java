/*
 * Stand-in for the EZVIZ video SDK's LocalInfo (no registry serves the SDK): a holder for the
 * screen and navigation-bar sizes the app stores and reads back.
 */
package com.videogo.util;

import android.app.Application;

public class LocalInfo {
    private static LocalInfo instance;
    private int screenWidth;
    private int screenHeight;
    private int navigationBarHeight;

    public static void init(Application application, String accessToken) {
        if (instance == null)
            instance = new LocalInfo();
    }

    public static LocalInfo getInstance() {
        if (instance == null)
            instance = new LocalInfo();
        return instance;
    }

    public void setScreenWidthHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }
}
