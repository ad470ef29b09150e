/*
 * Holds static references to the running Application and to a main-thread Handler, both set in
 * onCreate, so static helpers can reach a Context, resources and the UI thread. It starts
 * Universal Image Loader with its default configuration and builds eight display option sets. Each
 * set uses one solid placeholder color and caches in memory and on disk. Helpers turn an image
 * name into an image_host URL and give the local image cache folder.
 */
package com.mivilia.home;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 应用入口: 初始化图片加载, 提供图片地址和图片显示配置
 */
public class MainApplication extends Application {

    private static MainApplication instance;
    private static Handler handler;

    /** 访客登记的入口 */
    public static String pVisitorEntrance;

    public static DisplayImageOptions mHeadImage;
    public static DisplayImageOptions mHeadImage2;
    public static DisplayImageOptions mPictureDefault;
    public static DisplayImageOptions mPictureDefault2;
    public static DisplayImageOptions mEquipmentImage;
    public static DisplayImageOptions mEquipmentImage2;
    public static DisplayImageOptions mHomeMenuDefault;
    public static DisplayImageOptions mCarViolationImage;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static helpers below dereference instance and handler, so they work only after this
        // onCreate; before it, getContext returns null and the others throw.
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        // ImageLoader must be initialized before any display call, so this happens before any
        // activity runs.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mHeadImage = options(0xff9e9e9e);
        mHeadImage2 = options(0xffbdbdbd);
        mPictureDefault = options(0xffe0e0e0);
        mPictureDefault2 = options(0xffeeeeee);
        mEquipmentImage = options(0xff90a4ae);
        mEquipmentImage2 = options(0xffb0bec5);
        mHomeMenuDefault = options(0xff5c9cf8);
        mCarViolationImage = options(0xffef9a9a);
    }

    /** 加载中、无地址、失败时都显示同一颜色 */
    private static DisplayImageOptions options(int placeholderColor) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(placeholderColor))
                .showImageForEmptyUri(new ColorDrawable(placeholderColor))
                .showImageOnFail(new ColorDrawable(placeholderColor))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static Context getContext() {
        return instance;
    }

    /** 文件名转为图片服务器上的地址 */
    public static String getImagePath(String name) {
        // The name is appended as is, without encoding; "a.jpg" becomes image_host + "/a.jpg".
        return instance.getString(R.string.image_host) + "/" + name;
    }

    /** 拍照图片的缓存目录 */
    public static String getCacheImagePath() {
        // External cache is preferred, and internal cache is used when getExternalCacheDir returns
        // null. The "image" folder is not created here.
        File dir = instance.getExternalCacheDir() != null ? instance.getExternalCacheDir() : instance.getCacheDir();
        return new File(dir, "image").getAbsolutePath();
    }

    public static void runOnUIThread(Runnable runnable) {
        // post always queues the runnable, so even a caller already on the main thread sees it run
        // later, not inline.
        handler.post(runnable);
    }
}
