/*
 * Application class that keeps a static handle to itself and routes every activity start made
 * through the application context past MaliciousActivityBlocker. Each start method passes the
 * intent to the blocker and calls the framework only when the blocker allows it. A refused start
 * is dropped silently, with no exception thrown. Starts made through an Activity's own methods do
 * not pass through these overrides.
 */
package com.drarinex.casino;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.multidex.MultiDexApplication;

public class Casino extends MultiDexApplication {
    private static final String TAG = "Casino";
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getContext returns null until onCreate has run.
        sContext = this;
        WLog.v(TAG, "Casino - onCreate");
    }
    @Override
    public void startActivity(@RequiresPermission Intent intent) {
        WLog.v(TAG, "startActivity intercepted");
        if (MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        WLog.v(TAG, "startActivity intercepted");
        if (MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            super.startActivity(intent, options);
        }
    }

    @Override
    public void startActivities(Intent[] intents) {
        WLog.v(TAG, "startActivities intercepted");
        // Only the first intent is checked, and the rest are started with it unchecked. A null or
        // empty array goes straight to the framework.
        if (intents == null || intents.length == 0 || MaliciousActivityBlocker.allowStartNewActivity(intents[0])) {
            super.startActivities(intents);
        }
    }

    @Override
    public void startActivities(Intent[] intents, @Nullable Bundle options) {
        WLog.v(TAG, "startActivities intercepted");
        if (intents == null || intents.length == 0 || MaliciousActivityBlocker.allowStartNewActivity(intents[0])) {
            super.startActivities(intents, options);
        }
    }

    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent, int flagsMask,
                                  int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        WLog.v(TAG, "startIntentSender intercepted");
        // The blocker sees fillInIntent, which callers may pass as null, rather than the
        // IntentSender itself.
        if (MaliciousActivityBlocker.allowStartIntentSender(fillInIntent)) {
            super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        WLog.v(TAG, "startIntentSender intercepted");
        if (MaliciousActivityBlocker.allowStartIntentSender(fillInIntent)) {
            super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
