/*
 * Holds one lazily built instance per process, keeping the Application passed on first use.
 */
package com.mivilia.home.video;

import android.app.Application;

/**
 * 音频工具类 (抓图、录像提示音); 一个应用一个实例.
 */
public class AudioPlayUtil {

    private static AudioPlayUtil sInstance;
    private final Application mApplication;

    private AudioPlayUtil(Application application) {
        mApplication = application;
    }

    /**
     * Synchronized so concurrent first calls build only one instance; later arguments are ignored.
     */
    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (sInstance == null)
            sInstance = new AudioPlayUtil(application);
        return sInstance;
    }
}
