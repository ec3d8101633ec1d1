/*
 * Passes the app's verbose and error messages, with their tag, straight to android.util.Log.
 */
package com.drarinex.casino;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public class WLog {
    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
