// Stand-in for the Crashlytics crash reporter (a remote service, not served by the registry):
// what the app reports is written to the device log instead.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable.toString());
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
