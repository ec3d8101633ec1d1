/*
 * Wraps a PublisherAdView in a FrameLayout that watches touches on their way to the ad without
 * consuming them, and flags the container as tapped on a single tap. Every constructor calls
 * setup, which registers the instance in a static list of weak references. The static methods walk
 * that list to ask whether any ad was tapped, to clear all flags, or to map each ad unit id to the
 * class name of the first non-widget view inside its ad. Entries whose container has been garbage
 * collected are removed during any of these walks. A tap also sends the ad unit id to Crashlytics
 * and to EventTracker.
 */
package com.drarinex.casino;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sh.whisper.eventtracker.EventTracker;

public class BannerTapListenerContainer extends FrameLayout {

    private static final String TAG = "BannerTapListenerContainer";
    private static final String ANDROID_WIDGET_PACKAGE = "android.widget";
    private static final String DFP_INTERNAL_PACKAGE = "com.google.android.gms.ads.internal";

    private GestureDetector mGestureDetector;
    private boolean mTapped;
    private PublisherAdView mPublisherAdView;

    /**
     * Shared by all instances. An entry is removed only after its container has been garbage
     * collected, when one of the static walks finds it cleared.
     */
    private static ArrayList<WeakReference<BannerTapListenerContainer>> sBannerTapListeners =
            new ArrayList<WeakReference<BannerTapListenerContainer>>();

    public BannerTapListenerContainer(@NonNull Context context) {
        super(context);
        setup();
    }

    public BannerTapListenerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BannerTapListenerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerTapListenerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    /**
     * Stops at the first tapped container, so cleared references after it are left for a later
     * walk to remove.
     */
    public static boolean areAnyAdsTapped() {
        Iterator<WeakReference<BannerTapListenerContainer>> iter = BannerTapListenerContainer.sBannerTapListeners.iterator();

        while (iter.hasNext()) {
            BannerTapListenerContainer tapContainer = iter.next().get();
            if (tapContainer != null) {
                if (tapContainer.isTapped()) {
                    return true;
                }
            } else {
                iter.remove();
            }
        }

        return false;
    }

    public static void resetAll() {
        WLog.v(TAG, "resetAll");
        Iterator<WeakReference<BannerTapListenerContainer>> iter = BannerTapListenerContainer.sBannerTapListeners.iterator();

        while (iter.hasNext()) {
            BannerTapListenerContainer tapContainer = iter.next().get();
            if (tapContainer != null) {
                tapContainer.reset();
            } else {
                iter.remove();
            }
        }
    }

    /**
     * With two live containers on ad unit X, the first is stored as X. For the second, num becomes
     * 1 and appendage "_2", giving X_2, and a third would step on to X_3. Containers without an ad
     * view, an ad unit id or a matching descendant are skipped.
     */
    public static Map<String, String> getAdViewClassNames() {
        Map<String, String> adViews = new HashMap<>();
        Iterator<WeakReference<BannerTapListenerContainer>> iter = BannerTapListenerContainer.sBannerTapListeners.iterator();

        while (iter.hasNext()) {
            BannerTapListenerContainer tapContainer = iter.next().get();
            if (tapContainer != null) {
                PublisherAdView publisherAdView = tapContainer.mPublisherAdView;
                if (publisherAdView != null) {
                    String cohort = publisherAdView.getAdUnitId();
                    if (cohort != null) {
                        View randomView = getFirstCustomView(publisherAdView);
                        if (randomView != null) {
                            String appendage = "";
                            int num = 0;
                            // duplicate ad unit ids get a numeric suffix, starting at _2
                            while (adViews.containsKey(cohort + appendage)) {
                                num++;
                                appendage = "_" + String.valueOf(num + 1);
                            }
                            adViews.put(cohort + appendage, randomView.getClass().getName());
                        }
                    }
                }
            } else {
                iter.remove();
            }
        }

        return adViews;
    }

    /**
     * The first pass skips classes from the ads internal package, so any other non-widget view is
     * preferred. Only when none exists does the second pass accept internal classes.
     */
    private static View getFirstCustomView(View root) {
        View retval = getFirstCustomView(root, false);
        if(retval == null) {
            retval = getFirstCustomView(root, true);
        }
        return retval;
    }

    /**
     * Searches depth-first in child order. A view matches when its class name is outside
     * android.widget, it is not a PublisherAdView, and, unless returnAdViews is true, it is
     * outside the ads internal package. A matching root is returned before its children are
     * searched, and a non-matching leaf yields null.
     */
    private static View getFirstCustomView(View root, boolean returnAdViews) {
        if (root == null) {
            return null;
        }

        String className = root.getClass().getName();
        if (!className.startsWith(ANDROID_WIDGET_PACKAGE)
                && !(root instanceof PublisherAdView)
                && !(className.startsWith(DFP_INTERNAL_PACKAGE) && !returnAdViews)) {
            return root;
        }

        if (root instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) root;
            View ret;
            for (int i = 0; i < group.getChildCount(); i++) {
                ret = getFirstCustomView(group.getChildAt(i), returnAdViews);
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    private void setup() {
        mGestureDetector = new GestureDetector(getContext(), new AdGestureListener());
        sBannerTapListeners.add(new WeakReference<>(this));
    }

    /**
     * mTapped stays true from a tap until this method or resetAll runs.
     */
    public void reset() {
        mTapped = false;
    }

    boolean isTapped() {
        return mTapped;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a direct child that is a PublisherAdView is remembered; with several, the last one
        // added is kept.
        if (child instanceof PublisherAdView) {
            mPublisherAdView = (PublisherAdView) child;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes events from the children, so the ad still handles its own
        // click while the detector only observes the stream.
        mGestureDetector.onTouchEvent(ev);
        return false;
    }

    private class AdGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * Sets the flag read by areAnyAdsTapped and reports the ad unit id, or the text "null"
         * when no PublisherAdView was added. The return values of this method, onDown and onScroll
         * are dropped, since onInterceptTouchEvent ignores what the detector returns.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            WLog.v(TAG, "Ad clicked!");
            mTapped = true;
            Crashlytics.log("Ad tapped for " +
                    (mPublisherAdView != null ? mPublisherAdView.getAdUnitId() : "null"));
            EventTracker.getInstance().trackEventWeaverOnly("Ad Clicked",
                    new Pair<>("cohort", mPublisherAdView != null ? mPublisherAdView.getAdUnitId() : "null"));
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }
    }
}
