/*
 * Wraps one PublisherAdView for a screen. The constructor attaches an AdListener that logs each
 * load result and reports true for a loaded banner and false for a failed one to the
 * BannerLoadListener. loadAd builds a request, adding the location when one was given, sets the
 * view's visibility and starts the load. resume, pause and destroy pass the screen's lifecycle on
 * to the view.
 */
package com.drarinex.casino;

import android.location.Location;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Loads banners into one PublisherAdView and reports each result to its listener.
 */
public class DfpBannerAdLoader {

    private static final String TAG = "DfpBannerAdLoader";

    public interface BannerLoadListener {
        void onLoadFinished(boolean success);
    }

    private final PublisherAdView adView;
    private final Location location;

    public DfpBannerAdLoader(PublisherAdView adView, Location location, final BannerLoadListener listener) {
        this.adView = adView;
        this.location = location;
        // The listener is attached in the constructor, before any loadAd call, so the first
        // request's result is reported too.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                WLog.v(TAG, "onAdLoaded");
                listener.onLoadFinished(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                WLog.e(TAG, "onAdFailedToLoad - " + errorCode);
                listener.onLoadFinished(false);
            }
        });
    }

    /**
     * Requests a new banner, with the last known location when there is one.
     */
    public void loadAd(boolean visible) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (location != null) {
            builder.setLocation(location);
        }
        // Visibility is set before the load starts, so a banner loaded with visible false is GONE
        // and takes no layout space while its request runs.
        adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        adView.loadAd(builder.build());
    }

    public void resume(boolean visible) {
        adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        adView.resume();
    }

    public void pause() {
        adView.pause();
    }

    public void destroy() {
        adView.destroy();
    }
}
