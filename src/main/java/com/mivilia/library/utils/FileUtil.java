/*
 * Static helper that reports the external storage state from Environment.
 */
package com.mivilia.library.utils;

import android.os.Environment;

/**
 * 文件相关工具
 */
public class FileUtil {

    /** 外部存储 (SD 卡) 已挂载且可读写 */
    public static boolean isExistsSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
