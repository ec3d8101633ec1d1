// Stand-in for Play Services ads' PublisherAdView (an ad service, not rebuilt): its banner is a
// blank view that takes taps; a load succeeds on the main thread and is reported to the ad listener. A request that
// carries a custom event's extras gets its banner from that custom event, as mediation does.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.util.Map;

/**
 * Requests no ad from a server: without custom event extras a load always reports onAdLoaded over
 * a blank view, and with extras only the first class the HashMap yields, in unspecified order, is
 * built and its result passed on.
 */
public class PublisherAdView extends FrameLayout {
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    private PublisherAdRequest lastRequest;
    private boolean paused;
    private boolean destroyed;
    private CustomEventBanner customEvent;

    public PublisherAdView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    /**
     * Always null, as this stub has no setAdUnitId, unlike the library's view.
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final PublisherAdRequest request) {
        lastRequest = request;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!request.getCustomEventExtras().isEmpty()) {
                    mediate(request.getCustomEventExtras().entrySet().iterator().next());
                } else if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void mediate(Map.Entry<Class<?>, Bundle> extras) {
        if (customEvent != null) {
            customEvent.onDestroy();
        }
        try {
            customEvent = (CustomEventBanner) extras.getKey().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            customEvent = null;
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            }
            return;
        }
        customEvent.requestBannerAd(getContext(), new CustomEventBannerListener() {
            @Override
            public void onAdLoaded(View view) {
                removeAllViews();
                addView(view);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }

            // The app's ad listener hears only loads and failures.
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        }, null, adSizes != null ? adSizes[0] : AdSize.BANNER, new MediationAdRequest() {
        }, extras.getValue());
    }

    public PublisherAdRequest getLastRequest() {
        return lastRequest;
    }

    public void pause() {
        paused = true;
        if (customEvent != null) {
            customEvent.onPause();
        }
    }

    public void resume() {
        paused = false;
        if (customEvent != null) {
            customEvent.onResume();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        if (customEvent != null) {
            customEvent.onDestroy();
            customEvent = null;
        }
        removeAllViews();
    }
}
