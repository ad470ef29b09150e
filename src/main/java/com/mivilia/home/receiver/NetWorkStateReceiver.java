/*
 * Relays connectivity changes inside the app, but only when a network's subtype is one of the
 * 3G/4G cellular types that getNetType accepts. On each broadcast it asks ConnectivityManager for
 * network state. Below API 21 it checks only the active network. From 21 on it walks every network
 * and may send once per matching one. Each send is a LocalBroadcastManager broadcast with the
 * CONNECTIVITY_ACTION action, carrying the NetworkInfo under NET_WORK_STATE.
 */
package com.mivilia.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

/**
 * 监听网络
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Extra key under which the NetworkInfo is attached; in-app receivers must read it with this
     * same key.
     */
    public static String NET_WORK_STATE = "networkInfo";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system action string is reused, but the intent goes out through
        // LocalBroadcastManager, so only receivers registered with that manager in this process
        // get it.
        Intent intentSend = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        LocalBroadcastManager mBroadcastManager = LocalBroadcastManager.getInstance(context);
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            intentSend.putExtra(NET_WORK_STATE, networkInfo);
            if (networkInfo != null && getNetType(networkInfo.getSubtype())) {
                mBroadcastManager.sendBroadcast(intentSend);
            }
        } else {
            System.out.println("API level 大于23");
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connMgr.getAllNetworks();
            // One intent object serves every network; the extra is overwritten before each send.
            // With two matching cellular networks, two broadcasts go out, each with its own info.
            // Networks that don't match still overwrite the extra but send nothing.
            for (Network network : networks) {
                NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
                intentSend.putExtra(NET_WORK_STATE, networkInfo);
                if (networkInfo != null && getNetType(networkInfo.getSubtype())) {
                    mBroadcastManager.sendBroadcast(intentSend);
                }
            }
        }
    }

    /**
     * 3G/4G网络类型判断
     */
    private boolean getNetType(int subtype) {
        // Returns true only for the UMTS, HSPA-family, EVDO, EHRPD and LTE subtypes. Every other
        // value gives false, including NETWORK_TYPE_UNKNOWN and 2G types such as GPRS or EDGE.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
        }
        return false;
    }
}
