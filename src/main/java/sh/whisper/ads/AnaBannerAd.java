package sh.whisper.ads;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.util.ArrayList;

import sh.whisper.eventtracker.EventTracker;

/**
 * A won bid shown as a banner: its creative in a web view of the ad's size. The impression pixels
 * fire at once (impressionOnLoad) or when the banner first shows on screen, the view pixels once
 * it has been seen for the session's viewed wait time. A link followed in the creative is a click:
 * the click pixels fire and the link opens outside the app.
 */
class AnaBannerAd {
    private static String sessionId;

    private final WebView view;
    private final ArrayList<ViewabilityTracker> trackers = new ArrayList<>();

    static void setSessionId(String sessionId) {
        AnaBannerAd.sessionId = sessionId;
    }

    AnaBannerAd(Context context, int width, int height, final String cohort, final Bid bid,
                final CustomEventBannerListener listener, boolean impressionOnLoad, final AdViewHelper adViewHelper) {
        view = adViewHelper.createWebView(width, height);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                track("ANA Bid Clicked", cohort, bid);
                adViewHelper.firePixels(bid.getClickPixels());
                listener.onAdClicked();
                listener.onAdOpened();
                adViewHelper.openUrl(url);
                listener.onAdLeftApplication();
                return true;
            }
        });
        view.loadDataWithBaseURL(null, bid.getCreative(), "text/html", "UTF-8", null);

        Runnable impression = new Runnable() {
            @Override
            public void run() {
                track("ANA Bid Impression", cohort, bid);
                adViewHelper.firePixels(bid.getImpressionPixels());
            }
        };
        if (impressionOnLoad) {
            impression.run();
        } else {
            trackers.add(new ViewabilityTracker(view, 0, impression));
        }
        trackers.add(new ViewabilityTracker(view, ViewabilityTracker.getViewedWaitTime(), new Runnable() {
            @Override
            public void run() {
                track("ANA Bid Viewed", cohort, bid);
                adViewHelper.firePixels(bid.getViewPixels());
            }
        }));
        resume();
    }

    View getView() {
        return view;
    }

    void pause() {
        for (ViewabilityTracker tracker : trackers) {
            tracker.stop();
        }
        view.onPause();
    }

    void resume() {
        view.onResume();
        for (ViewabilityTracker tracker : trackers) {
            tracker.start();
        }
    }

    void destroy() {
        pause();
        view.destroy();
    }

    private static void track(String event, String cohort, Bid bid) {
        EventTracker.getInstance().trackEventWeaverOnly(event,
                new Pair<>("cohort", cohort),
                new Pair<>("object_type", "ANA"),
                new Pair<>("object_id", bid.getId()),
                new Pair<>("session_id", sessionId));
    }
}
