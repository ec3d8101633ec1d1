// Stand-in for the AdColony SDK's log `bw` (its own name; the SDK is not served by the registry):
// lines go to the device log.
package com.adcolony.sdk;

import android.util.Log;

class bw {
    static void b(String tag, String message, boolean flag) {
        Log.d(tag, message);
    }

    static void a(String tag, String message, Throwable error, boolean flag) {
        Log.e(tag, message, error);
    }
}
