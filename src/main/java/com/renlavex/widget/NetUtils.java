/*
 * Tells whether the device has a connected active network, through ConnectivityManager; hasNetwork
 * is an alias.
 */
package com.renlavex.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online.
 */
public class NetUtils {

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the service is unavailable, the device is reported offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting is not yet
        // connected. Neither check tests whether a server is reachable.
        return info != null && info.isConnected();
    }

    /**
     * Same as {@link #isNet(Context)}.
     */
    public static boolean hasNetwork(Context context) {
        return isNet(context);
    }
}
