/*
 * Reports whether the device has a connected active network, asking Android's connectivity service
 * through the application context held by Infra.
 */
package com.evdedex.infra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public abstract class InternetConnectionService {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) Infra.instance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
