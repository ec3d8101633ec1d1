/*
 * Hosts a DFP banner ad inside the adLayout view and limits what the ad can do to the activity.
 * onCreate posts banner setup and a content-root hierarchy listener to the main looper, so both
 * run after onCreate returns. onResume, onPause and onDestroy then drive the shared adLoader
 * field. The start-activity and start-intent-sender overrides ask MaliciousActivityBlocker before
 * calling the framework and silently drop refused launches. The hierarchy listener removes views
 * added to the content root unless BannerTapListenerContainer reports a tapped ad, and onPause
 * clears that tap state.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import sh.whisper.eventtracker.EventTracker;

public class DfpBannerActivity extends Activity {

    private static final String TAG = "DfpBannerActivity";

    /**
     * Stays null until the posted setupBanner finds the container, so every lifecycle callback
     * null-checks it; a callback that runs before setup does nothing to the ad.
     */
    protected DfpBannerAdLoader adLoader;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting defers setup to a later main-thread message, which lets a subclass call
        // setContentView in its own onCreate before findViewById looks up adLayout and the content
        // root.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setupBanner();
                setupMraidDetector();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adLoader != null) {
            // Each return to the foreground requests a fresh ad and resumes the view.
            adLoader.loadAd(true);
            adLoader.resume(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adLoader != null) {
            adLoader.pause();
        }
        // Tap state is cleared on pause, so a tap only permits MRAID views until the activity
        // leaves the foreground; afterwards new root children are removed again until another tap.
        BannerTapListenerContainer.resetAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void startActivityForResult(@RequiresPermission Intent intent, int requestCode) {
        WLog.v(TAG, "startActivityForResult intercepted");
        // A refused intent is dropped without an exception, so a caller waiting in
        // onActivityResult receives nothing.
        if(MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode,
                                           @Nullable Intent fillInIntent,
                                           int flagsMask, int flagsValues, int extraFlags)
                                        throws IntentSender.SendIntentException {
        WLog.v(TAG, "startIntentSenderForResult intercepted");
        // Only the fill-in intent is checked; the IntentSender itself reaches the framework
        // unexamined, and a null fillInIntent is passed to the blocker as is.
        if(MaliciousActivityBlocker.allowStartIntentSender(fillInIntent)) {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void startActivity(@RequiresPermission Intent intent) {
        WLog.v(TAG, "startActivity intercepted");
        if(MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        WLog.v(TAG, "startActivity intercepted");
        if(MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            super.startActivity(intent, options);
        }
    }

    @Override
    public void startActivities(Intent[] intents) {
        WLog.v(TAG, "startActivities intercepted");
        // Every intent is checked: the array starts only if all of them pass. A null or
        // empty array skips the check and goes straight to the framework.
        if(intents == null || intents.length == 0 || allowAllActivities(intents)) {
            super.startActivities(intents);
        }
    }

    @Override
    public void startActivities(Intent[] intents, @Nullable Bundle options) {
        WLog.v(TAG, "startActivities intercepted");
        // Same rule as above: every intent must pass before the whole array starts.
        if(intents == null || intents.length == 0 || allowAllActivities(intents)) {
            super.startActivities(intents, options);
        }
    }

    /**
     * Stops at the first refused intent; with three intents where the second is refused, the third
     * is never checked and none of them start.
     */
    private static boolean allowAllActivities(Intent[] intents) {
        for(Intent intent : intents) {
            if(!MaliciousActivityBlocker.allowStartNewActivity(intent)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent,
                                     int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        WLog.v(TAG, "startIntentSender intercepted");
        // Same fill-in-only check as startIntentSenderForResult.
        if(MaliciousActivityBlocker.allowStartIntentSender(fillInIntent)) {
            super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    @Override
    public void startIntentSender(IntentSender intent, @Nullable Intent fillInIntent,
                                     int flagsMask, int flagsValues, int extraFlags, Bundle options)
            throws IntentSender.SendIntentException {
        WLog.v(TAG, "startIntentSender intercepted");
        if(MaliciousActivityBlocker.allowStartIntentSender(fillInIntent)) {
            super.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    @Override
    public boolean startActivityIfNeeded(@NonNull @RequiresPermission Intent intent, int requestCode) {
        WLog.v(TAG, "startActivityIfNeeded intercepted");
        if(MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            return super.startActivityIfNeeded(intent, requestCode);
        }
        // Reports false, the value the framework returns when it did not start a new activity.
        return false;
    }

    @Override
    public boolean startActivityIfNeeded(@NonNull @RequiresPermission Intent intent, int requestCode, @Nullable Bundle options) {
        WLog.v(TAG, "startActivityIfNeeded intercepted");
        if(MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            return super.startActivityIfNeeded(intent, requestCode, options);
        }
        return false;
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        WLog.v(TAG, "startActivityFromFragment intercepted");
        // Fragment-initiated launches go through the same check, so an ad cannot bypass it by
        // launching through a fragment.
        if(MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            super.startActivityFromFragment(fragment, intent, requestCode);
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        WLog.v(TAG, "startActivityFromFragment intercepted");
        if(MaliciousActivityBlocker.allowStartNewActivity(intent)) {
            super.startActivityFromFragment(fragment, intent, requestCode, options);
        }
    }

    private void setupBanner() {
        // The cast assumes the adLayout view is a BannerTapListenerContainer; if the layout has no
        // adLayout, no banner is built and adLoader stays null.
        final BannerTapListenerContainer adContainer = (BannerTapListenerContainer)findViewById(R.id.adLayout);
        // The adLoader check keeps a repeated call from adding a second ad view and loader.
        if(adContainer != null && adLoader == null) {
            // Last known network location, if any, is handed to the ad loader
            Location location = null;
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if(manager != null) {
                // May be null when the provider has no fix; without a granted location permission
                // this call throws SecurityException.
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            // The frame size comes from dimension resources, separate from the AdSize.BANNER slot
            // requested below, so both must be kept in step for the creative to fit.
            int width = getResources().getDimensionPixelSize(R.dimen.banner_width);
            int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(width, height);
            adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

            final PublisherAdView dfpAdView = new PublisherAdView(this);
            dfpAdView.setAdSizes(AdSize.BANNER);
            dfpAdView.setLayoutParams(adParams);
            // The ad view is added inside the container, so taps on the ad pass through
            // BannerTapListenerContainer.
            adContainer.addView(dfpAdView);

            adLoader = new DfpBannerAdLoader(dfpAdView, location, new DfpBannerAdLoader.BannerLoadListener() {
                @Override
                public void onLoadFinished(boolean success) {
                    // The container is reset after every load, success or failure, so state tied
                    // to the previous creative does not carry over.
                    adContainer.reset();
                }
            });
            // Initial request; onResume requests again each time the activity returns.
            adLoader.loadAd(true);
        }
    }

    private void setupMraidDetector() {
        final ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        // Replaces any listener already set on the content root, and only direct children of that
        // root are reported, not views added deeper in the tree.
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // After a tap the added view, such as an expanded MRAID creative, is kept and only
                // logged and tracked.
                if(BannerTapListenerContainer.areAnyAdsTapped()) {
                    WLog.v(TAG, "onChildViewAdded - " + child.getClass().getName());
                    EventTracker.getInstance().trackEventWeaverOnly("Ad MRAID Displayed", new Pair<String, Object>("extra", child.getClass().getName()));
                } else {
                    // An untapped addition is reported to Crashlytics and tracking, then detached
                    // from the parent it was just added to; for example a full-screen overlay
                    // added without a tap is removed straight away.
                    if(parent instanceof ViewGroup) {
                        WLog.e(TAG, "onChildViewAdded removing - " + child.getClass().getName());
                        Crashlytics.logException(new Exception("MRAID Blocked - " + child.getClass().getName()));
                        EventTracker.getInstance().trackEventWeaverOnly("Ad MRAID Blocked", new Pair<String, Object>("extra", child.getClass().getName()));
                        ((ViewGroup) parent).removeView(child);
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Removals, including the ones made above, are only logged.
                WLog.v(TAG, "onChildViewRemoved - " + child.getClass().getName());
            }
        });
    }
}
