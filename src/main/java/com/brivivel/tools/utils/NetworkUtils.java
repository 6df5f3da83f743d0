/*
 * Answers whether the device currently has a connected network, using the system
 * ConnectivityManager reached through the context from CommonUtils.getAppContext().
 */
package com.brivivel.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util3.CommonUtils;

/**
 * Whether the device has a connected network.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CommonUtils.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
