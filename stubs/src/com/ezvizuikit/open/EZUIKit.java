/*
 * Stand-in for EZVIZ's EZUIKit set-up class (no registry serves the SDK): the set-up calls are
 * accepted and do nothing, since no video service is rebuilt.
 */
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {

    public static void setDebug(boolean debug) {
    }

    public static void initWithAppKey(Application application, String appKey) {
    }

    public static void setAccessToken(String accessToken) {
    }
}
