/*
 * Small network helpers: a connectivity check that callers can run before sending requests, and
 * the pause in milliseconds before a failed request is sent again.
 */
package com.sellanex.nitin.vehicleregistration.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {

    /** How long a failed request waits before it is sent again, in milliseconds. */
    public static final int RETRY_DELAY = 5000;

    /**
     * True when the platform reports an active network that is connected.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all, as in airplane mode, and
        // that gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
