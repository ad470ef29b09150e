/*
 * Stand-in for the Getui push SDK's PushManager: push is an outside service that is not rebuilt
 * here, so initialising it does nothing.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
    }

    public void initialize(Context context) {
    }
}
