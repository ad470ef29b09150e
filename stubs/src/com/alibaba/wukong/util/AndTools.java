/*
 * Stand-in for the AndTools helper of the Wukong IM demo code (not in the first commit): shows a
 * short message as a toast.
 */
package com.alibaba.wukong.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class AndTools {

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text))
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTips(Context context, String text) {
        showToast(context, text);
    }
}
