/*
 * Gathers static helpers used across screens: toasts, pixel and screen metrics, keyboard hiding,
 * phone-number checking, network and location checks, a repeated-click guard and two dialogs. Two
 * static fields keep state between calls: the time of the last accepted click, shared by every
 * caller of isClickAllowed, and the toast last shown by showToastOnce.
 */
package com.mivilia.home.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.regex.Pattern;

import retrofit.client.Response;

/**
 * 常用工具
 */
public class AndTools {

    /**
     * Requires exactly eleven digits: a 1, then a digit from 3 to 9, then nine more; 13900000000
     * matches, 12900000000 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * In milliseconds.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Starts at 0, so the first call always passes.
     */
    private static long lastClickTime;
    private static Toast onceToast;

    public static void showToast(Context context, String message) {
        // A null context or empty text shows nothing.
        if (context != null && !TextUtils.isEmpty(message))
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** 同一时间只显示一个提示, 新提示替换旧提示 */
    public static void showToastOnce(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message))
            return;
        if (onceToast != null)
            onceToast.cancel();
        // Built on the application context, so the static field does not hold on to the calling
        // activity.
        onceToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        onceToast.show();
    }

    /** 提示一段文字 (showToast 的别名) */
    public static void showTips(Context context, String message) {
        showToast(context, message);
    }

    /** 非 200 的回复提示其状态 */
    public static void showResponse(Context context, Response response) {
        // The response is read unconditionally, so a null one throws here.
        showToast(context, "请求失败(" + response.getStatus() + ") " + response.getReason());
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 1 dp at density 2.75 gives 3.25, stored
        // as 3.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service nothing is hidden.
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 收起输入法 */
    public static void popupoutMethodWindow(Activity activity) {
        // Nothing is hidden when no view has focus.
        if (activity.getCurrentFocus() != null)
            hideKeyboard(activity, activity.getCurrentFocus());
    }

    public static boolean regexPhone(String phone) {
        // Null is rejected instead of throwing; the whole string must match, so spaces or a
        // country code fail.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** GPS 或网络定位是否打开 */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being enabled is enough.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** 距上次有效点击超过一秒时返回 true */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the window runs from the last accepted
        // click: clicks 600 ms and 1100 ms after an accepted one fail and pass.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /** 显示服务分类说明页面 */
    public static void classifyCustomerDialog(String url, Context context) {
        WebView webView = new WebView(context);
        // The page loads inside the dialog's WebView; the confirm button only closes the dialog.
        webView.loadUrl(url);
        new AlertDialog.Builder(context).setView(webView).setPositiveButton("确定", null).show();
    }

    /** 确认后拨打电话 */
    public static void mobileDialog(final String phone, final Activity activity) {
        // An empty or null number shows a toast instead of a dialog.
        if (TextUtils.isEmpty(phone)) {
            showToast(activity, "暂无电话号码");
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("拨打电话 " + phone + " ?")
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).show();
    }
}
