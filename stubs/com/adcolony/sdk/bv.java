// Stand-in for the AdColony SDK's internal state `bv` (its own name; the SDK is not served by the
// registry): the app's context, the ids of the push notifications posted and the pushes received.
package com.adcolony.sdk;

import android.app.ActivityThread;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class bv {
    private static final bv instance = new bv();

    private final List<AdColonyPubServicesPushNotification> pushes = new ArrayList<>();
    private int notificationId = 1;

    static bv aN() {
        return instance;
    }

    /** The running application's context. */
    Context j() {
        return ActivityThread.currentApplication();
    }

    /** The icon of a notification that names none: the app's own, else the system's app icon. */
    int ao() {
        int icon = j() != null ? j().getApplicationInfo().icon : 0;
        return icon != 0 ? icon : android.R.drawable.sym_def_app_icon;
    }

    /** The id of the next notification; aK() moves on once it is posted. */
    int aJ() {
        return notificationId;
    }

    void aK() {
        notificationId++;
    }

    /** Where received pushes are kept. */
    bv aL() {
        return this;
    }

    void b(AdColonyPubServicesPushNotification push) {
        pushes.add(push);
    }
}
