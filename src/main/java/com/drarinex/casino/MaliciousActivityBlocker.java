/*
 * Decides whether the app may start an activity, and records each decision it makes.
 * allowStartNewActivity is the entry point: a null intent passes untracked, a whitelisted intent
 * passes, and any other start passes only while BannerTapListenerContainer reports an ad tap. Each
 * decision on a non-null intent goes through trackNewActivity, which builds a JSON summary of the
 * intent and logs it. The static fields sLastOpenedIntentTime and sLastOpenedIntent are shared
 * across calls so that an allowed intent repeated within one second is logged once. Rejected
 * starts are reported as ad redirects, split by whether they look like Play Store links.
 */
package com.drarinex.casino;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Pair;

import com.crashlytics.android.Crashlytics;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sh.whisper.eventtracker.EventTracker;

/**
 * Blocks activity starts that are neither whitelisted nor preceded by an ad tap,
 * such as ads redirecting on their own.
 */
public class MaliciousActivityBlocker {

    private static final String TAG = "MaliciousActivityBlocker";

    private static final String PLAY_STORE_SCHEME = "market";
    private static final String PLAY_STORE_HOST = "play.google.com";

    /**
     * Elapsed-realtime milliseconds of the last allowed start that was actually logged; it is 0
     * until the first one.
     */
    private static long sLastOpenedIntentTime;
    private static Intent sLastOpenedIntent;

    /**
     * Returns true to let the start go ahead. The whitelist is checked before the ad tap, so a
     * whitelisted start is tracked as whitelisted even while an ad is tapped.
     */
    public static boolean allowStartNewActivity(Intent intent) {

        if (intent == null) {
            WLog.v(TAG, "allowStartNewActivity received null intent");
            return true;
        }

        if (isWhiteListedIntent(intent)) {
            trackNewActivity(true, true, false, intent);
            return true;
        }

        if (BannerTapListenerContainer.areAnyAdsTapped()) {
            trackNewActivity(true, false, true, intent);
            return true;
        }

        // not whitelisted and no ad was tapped, reject it
        trackNewActivity(false, false, false, intent);
        return false;

    }

    /**
     * An IntentSender's own target can't be read, so it may start only after an ad tap. The
     * fill-in intent, which may be null, is then checked as any other start.
     */
    public static boolean allowStartIntentSender(Intent fillInIntent) {
        // The && short-circuits: with no ad tapped, allowStartNewActivity is never called, so this
        // rejection is not tracked or logged.
        return BannerTapListenerContainer.areAnyAdsTapped() && allowStartNewActivity(fillInIntent);
    }

    /**
     * The first matching branch decides. The Play Store package passes whatever its action is.
     */
    private static boolean isWhiteListedIntent(Intent intent) {

        boolean whitelisted = false;

        String action = intent.getAction();

        if ("com.android.vending".equals(intent.getPackage())) {
            whitelisted = true;
        }
        else if (action == null) {
            ComponentName componentName = intent.getComponent();
            // Uses contains, not startsWith, so any class name holding the app's package name,
            // such as "<package>.MainActivity", passes.
            if (componentName != null && componentName.getClassName() != null
                    && componentName.getClassName().contains(Casino.getContext().getPackageName())) {
                whitelisted = true;
            }
        }
        else if (action.contains("SETTINGS")) {
            whitelisted = true;
        }
        else {
            // Any action not listed here leaves whitelisted false.
            switch (action) {
                case Intent.ACTION_SEND:
                case Intent.ACTION_SENDTO:
                case Intent.ACTION_CHOOSER:
                case Intent.ACTION_PICK:
                case MediaStore.ACTION_IMAGE_CAPTURE:
                case "com.google.android.gms.plus.action.SHARE_GOOGLE":
                case "com.facebook.platform.PLATFORM_ACTIVITY":
                case "com.pinterest.action.PIN_IT":
                    whitelisted = true;
                    break;
                case Intent.ACTION_VIEW:
                    Uri data = intent.getData();
                    // A scheme is required even for the host test, so a URI with a listed host but
                    // no scheme fails. The market link must equal exactly the details link for
                    // this app's own package.
                    if (data != null && data.getScheme() != null && (data.getScheme().equals("instagram")
                            || data.getScheme().equals("fb")
                            || (data.getHost() != null && (data.getHost().contains("wizardofodds")
                            || data.getHost().contains("sportsgambling.about.com")))
                            || data.equals(Uri.parse("market://details?id=" + Casino.getContext().getPackageName()))
                    )) {
                        whitelisted = true;
                    }
                    break;
            }
        }

        return whitelisted;

    }

    /**
     * Allowed starts are logged at most once per second for the same intent. Rejected starts are
     * always logged.
     */
    private static void trackNewActivity(boolean allow, boolean whitelisted, boolean adTapped, Intent intent) {

        // build the json extra object
        JSONObject json = new JSONObject();
        try {
            // Ad-view names go in first and the fixed keys after them, so a later put with the
            // same key overwrites an earlier one. For example, an extra named "action" replaces
            // the intent's action.
            Map<String,String> viewClassNames = BannerTapListenerContainer.getAdViewClassNames();
            if (viewClassNames != null) {
                for (String key : viewClassNames.keySet()) {
                    json.put(key, viewClassNames.get(key));
                }
            }
            json.put("ad_tapped", adTapped);
            json.put("action", intent.getAction());
            json.put("package", intent.getPackage());
            if (intent.getComponent() != null) {
                json.put("component", intent.getComponent().toString());
            }
            if (intent.getData() != null) {
                json.put("data", intent.getDataString());
            }
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    json.put(key, bundle.get(key));
                }
            }
        }
        catch (JSONException e) {
            Crashlytics.logException(e);
        }

        // Stays null when a repeated allowed intent is skipped, which also skips the Crashlytics
        // breadcrumb at the end.
        String message = null;

        if (allow) {
            long currentTime = SystemClock.elapsedRealtime();

            // Example: logged at 5000 ms, the same intent at 5800 ms gives 800 ≤ 1000 and is
            // skipped. The time is not updated on a skip, so at 6100 ms (1100 after) it is logged
            // again. The first call compares against null and is always logged.
            if ((currentTime - sLastOpenedIntentTime <= 1000) && intent.equals(sLastOpenedIntent)) {
                // skip double logging the same intent within 1 second.
                WLog.v(TAG, "Skipping logging intent open event");
            }
            else {
                // Whitelisted starts get only a verbose log. Starts allowed by an ad tap are also
                // sent as a non-fatal exception and an event.
                if (whitelisted) {
                    message = "Whitelisted activity started - " + json.toString();
                    WLog.v(TAG, message);
                }
                else {
                    message = "New Activity Started - " + json.toString();
                    WLog.v(TAG, message);
                    Crashlytics.logException(new Exception(message));
                    EventTracker.getInstance().trackEventWeaverOnly("New Activity Started",
                            new Pair<String,String>("object_type", intent.getAction()),
                            new Pair<String,String>("extra_json", json.toString()));
                }

                // Updated only when an event was logged, so the one-second window runs from the
                // last logged start.
                sLastOpenedIntentTime = currentTime;
                sLastOpenedIntent = intent;
            }
        }
        else {
            // try determining if this looked like an ad redirecting to the play store
            if (isPlayStoreIntent(intent)) {
                message = "Ad App Store Redirect Blocked - " + json.toString();
                WLog.e(TAG, message);
                Crashlytics.logException(new Exception(message));
                EventTracker.getInstance().trackEventWeaverOnly("Ad App Store Redirect Blocked",
                        new Pair<String, String>("object_type", intent.getAction()),
                        new Pair<String, String>("extra_json", json.toString()));
            }
            else {
                message = "Ad Redirect Blocked - " + json.toString();
                WLog.e(TAG, message);
                Crashlytics.logException(new Exception(message));
                EventTracker.getInstance().trackEventWeaverOnly("Ad Redirect Blocked",
                        new Pair<String, String>("object_type", intent.getAction()),
                        new Pair<String, String>("extra_json", json.toString()));
            }

        }

        // log to Crashlytics
        if (message != null) {
            // Adds a breadcrumb line on top of any non-fatal exception sent above.
            Crashlytics.log(message);
        }
    }

    private static boolean isPlayStoreIntent(Intent intent) {

        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            if (uri.getScheme() != null && uri.getScheme().startsWith(PLAY_STORE_SCHEME)) {
                return true;
            }
            if (uri.getHost() != null && uri.getHost().startsWith(PLAY_STORE_HOST)) {
                return true;
            }
        }

        return false;
    }
}
