/*
 * Checks through the application context, so no Activity is needed. It returns false when there is
 * no ConnectivityManager or no active network, and otherwise whether the active network is
 * connected.
 */
package com.valtabex.qq.zbmaintenance.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtabex.qq.zbmaintenance.constants.MyApplication;

/**
 * Whether the device has a connected network.
 */
public class CheckInternetUtil {

    public static boolean isEnable() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
