/*
 * Google mediation custom event that shows a banner for an Ana bid that has already won. The
 * mediation bundle supplies the cohort and bid id. The bid is looked up through the Ana singleton
 * and marked through updateBid, then wrapped in an AnaBannerAd whose view goes to the listener.
 * Each failure path reports to the listener and the event tracker. Lifecycle calls go to the
 * banner only once one has been built.
 */
package sh.whisper.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import sh.whisper.eventtracker.EventTracker;

public class AnaCustomEventBanner implements CustomEventBanner {
    private AnaBannerAd banner;
    private CustomEventBannerListener listener;

    /**
     * The bundle must carry ad_unit_id, which is used as the cohort, and bid_id. A missing bundle
     * reports no fill, and an empty value reports an invalid request.
     */
    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String s,
                                AdSize adSize, MediationAdRequest adRequest, Bundle bundle) {
        try {
            // Stored first so reportFailure can notify the listener on every early exit below.
            this.listener = customEventBannerListener;
            Logger.debug("AnaCustomEventBanner", "AnaCustomEventBanner called");
            if (bundle == null) {
                reportFailure(AdRequest.ERROR_CODE_NO_FILL, "No custom event bundle received.", null, null);
                return;
            }
            String cohort = bundle.getString("ad_unit_id");
            String bidId = bundle.getString("bid_id");
            if (TextUtils.isEmpty(cohort) || TextUtils.isEmpty(bidId)) {
                reportFailure(AdRequest.ERROR_CODE_INVALID_REQUEST, "Received empty ad unit id or bid id.", cohort, bidId);
                return;
            }
            Logger.debug("AnaCustomEventBanner", "requestBannerAd - adUnitId: " + cohort + " bid id: " + bidId);
            Bid bid = Ana.getInstance().getBid(cohort, bidId);
            // Tracked before the null check, so a lost bid still logs a win event with "null"
            // placement and domain.
            EventTracker.getInstance().trackEventWeaverOnly("ANA Bid Won",
                new Pair<>("cohort", cohort),
                new Pair<>("object_type", "ANA"),
                new Pair<>("object_id", bidId),
                new Pair<>("placement_id", bid == null ? "null" : bid.getPlacementId()),
                new Pair<>("domain", bid == null ? "null" : bid.getDomain()));
            if (bid == null) {
                reportFailure(AdRequest.ERROR_CODE_INTERNAL_ERROR, "Failed to find winning bid.", cohort, bidId);
                return;
            }
            // The bid is marked through updateBid before the banner is built, and the listener
            // gets the view only after construction succeeds.
            Ana.getInstance().updateBid(cohort, bidId);
            banner = new AnaBannerAd(context, adSize.getWidthInPixels(context), adSize.getHeightInPixels(context),
                        cohort, bid, listener, false, new AdViewHelper(context));
            listener.onAdLoaded(banner.getView());
        } catch (Throwable t) {
            EventTracker.getInstance().trackEventWeaverOnly("ANA Custom Event Exception",
                new Pair<>("extra", t.getMessage()));
            // Every throwable is tracked and then rethrown unchanged. The compiler allows the
            // rethrow because the try body throws no checked exceptions.
            throw t;
        }
    }

    /**
     * Safe to call before any ad loads, since a failed request leaves banner null.
     */
    @Override
    public void onDestroy() {
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    public void onPause() {
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    public void onResume() {
        if (banner != null) {
            banner.resume();
        }
    }

    /**
     * cohort and bidId may be null on the early failures and are passed to the tracker as they
     * are.
     */
    private void reportFailure(int errorCode, String errorMessage, String cohort, String bidId) {
        Logger.error("AnaCustomEventBanner", "onAdFailedToLoad: " + errorCode + " - " + errorMessage);
        if (listener != null) {
            Logger.error("AnaCustomEventBanner", "Calling CustomEventBannerListener.onAdFailedToLoad");
            listener.onAdFailedToLoad(errorCode);
        }
        EventTracker.getInstance().trackEventWeaverOnly("ANA Custom Event Error",
            new Pair<>("cohort", cohort),
            new Pair<>("object_type", "ANA"),
            new Pair<>("object_id", bidId),
            new Pair<>("extra", String.valueOf(errorCode)));
    }
}
