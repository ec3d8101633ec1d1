/*
 * Attaches at most one bid from the bidding service to a Google publisher ad request.
 * addBidsToRequest records the request and callback, fills the inherited bid request and sends it
 * asynchronously; when the reply arrives or the call fails, the next stored bid moves into the
 * cached bids and is written onto a rebuilt copy of the request, which goes to the callback. While
 * the inherited requesting flag is set, further calls skip the network and return the request
 * unchanged. The callback is invoked on each path where one is supplied, so the caller can go on
 * to load the ad.
 */
package sh.whisper.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sh.whisper.eventtracker.EventTracker;

class DfpBidManager extends BidManager<PublisherAdRequest> {

    /**
     * Shared with the network callbacks, which replace request with the copy that carries the bid.
     */
    private PublisherAdRequest request;
    private ValueCallback<PublisherAdRequest> callback;

    DfpBidManager(String adUnitId, String cohort, AnaApiClient apiClient, EventTracker eventTracker) {
        super(adUnitId, cohort, apiClient, eventTracker);
    }

    synchronized void addBidsToRequest(Context context, final PublisherAdRequest adRequest, int auctionTimeout, double latitude, double longitude,
                                       String locationSource, ValueCallback<PublisherAdRequest> valueCallback) {
        // Invalid input still returns the given request through the callback when one exists, so
        // the caller's ad load is not held up.
        if (context == null || adRequest == null || valueCallback == null) {
            Log.e("AnaBidManagerDfp", "Context, PublisherAdRequest, and ValueCallback must not be null");
            if (valueCallback != null) valueCallback.onReceiveValue(adRequest);
            return;
        }

        if (!requesting) {
            requesting = true;
            startTime = SystemClock.uptimeMillis();
            this.request = adRequest;
            this.callback = valueCallback;

            populateBidRequest(context, auctionTimeout, latitude, longitude, locationSource);
            // uid comes from UserProfile and is null until setUser runs, in which case Retrofit
            // leaves the parameter out.
            Call<BidResponse> bidsCall = apiClient.requestBids(UserProfile.getInstance().getUserId(), bidRequest);
            bidsCall.enqueue(new Callback<BidResponse>() {
                @Override
                public void onResponse(Call<BidResponse> call, Response<BidResponse> response) {
                    if (response.isSuccessful()) {
                        Logger.info("AnaBidManagerDfp", "Fetch bids from ANA done");
                        storeBids(response.body());
                    } else {
                        Logger.error("AnaBidManagerDfp", "Fetch bids from ANA failed");
                    }

                    // Runs after failed HTTP replies as well, so a bid stored by an earlier
                    // response can still be attached.
                    addNextBidToRequest();

                    if (callback != null) {
                        callback.onReceiveValue(request);
                    }
                }

                @Override
                public void onFailure(Call<BidResponse> call, Throwable t) {
                    Logger.error("AnaBidManagerDfp", "Fetch bids failure: " + t.getMessage());
                    addNextBidToRequest();

                    if (callback != null) {
                        callback.onReceiveValue(request);
                    }
                }
            });
        } else {
            Logger.error("AnaBidManagerDfp", "Skipping addBidsToRequest because ANA is busy");
            // Reports the collision and returns the untouched request so the ad can load without a
            // bid.
            EventTracker.getInstance().trackEventWeaverOnly("ANA Concurrent Requests Attempted", new Pair<>("cohort", adUnitId));
            valueCallback.onReceiveValue(adRequest);
        }
    }

    private void addNextBidToRequest() {
        // Takes only the first stored bid and leaves the rest for later calls; the bid is kept in
        // cachedBids under its id, and the same id and the ad unit go to AnaCustomEventBanner in
        // the extras bundle.
        if (bids.size() > 0) {
            PublisherAdRequest.Builder builder = copyRequest(request);

            Bid bid = bids.remove(0);
            cachedBids.put(bid.getId(), bid);

            Logger.info("AnaBidManagerDfp", "addBidToAdRequest - ad unit id: " + adUnitId + " - bid id: " + bid.getId() + " bids remaining: " + bids.size());

            Bundle customEventExtrasBundle = new Bundle();
            customEventExtrasBundle.putString("ad_unit_id", adUnitId);
            customEventExtrasBundle.putString("bid_id", bid.getId());

            builder.addCustomEventExtrasBundle(AnaCustomEventBanner.class, customEventExtrasBundle);

            // Each targeting value is read with getAsString; one that cannot be converted throws,
            // keys added before it stay, the rest are skipped and the request is still built. For
            // example targeting price "1.50" adds price=1.50 beside w_ana_bid_id.
            try {
                builder.addCustomTargeting("w_ana_bid_id", bid.getId());

                for (String targetingKey : bid.getTargeting().keySet()) {
                    String targetingValue = bid.getTargeting().get(targetingKey).getAsString();
                    builder.addCustomTargeting(targetingKey, targetingValue);
                    Logger.info("AnaBidManagerDfp", "Adding targeting - " + targetingKey + " : " + targetingValue);
                }
            } catch (Exception e) {
                Logger.error("AnaBidManagerDfp", e.toString());
            }

            // The copy replaces the stored request, and that copy is what the callback receives.
            request = builder.build();
        } else {
            Logger.info("AnaBidManagerDfp", "addBidToAdRequest - ad unit id: " + adUnitId + " - No bids in cache");
        }
    }

    private PublisherAdRequest.Builder copyRequest(PublisherAdRequest request) {
        // Rebuilds the request setting by setting into a new builder
        // so that bid targeting can be added to the copy
        PublisherAdRequest.Builder result = new PublisherAdRequest.Builder();

        // Only String and List targeting values carry over; values of other types are dropped from
        // the copy.
        Bundle targeting = request.getCustomTargeting();
        if (targeting != null) {
            for (String targetingKey : targeting.keySet()) {
                Object value = targeting.get(targetingKey);

                if (value instanceof String) {
                    result.addCustomTargeting(targetingKey, (String)value);
                } else if (value instanceof List) {
                    result.addCustomTargeting(targetingKey, (List)value);
                }
            }
        }

        for (String keyword : request.getKeywords()) {
            result.addKeyword(keyword);
        }

        // Birthday and gender are copied as they are; content URL, location and publisher-provided
        // ID only when set.
        result.setBirthday(request.getBirthday());

        if (request.getContentUrl() != null) {
            result.setContentUrl(request.getContentUrl());
        }

        result.setGender(request.getGender());

        if (request.getLocation() != null) {
            result.setLocation(request.getLocation());
        }

        if (request.getPublisherProvidedId() != null) {
            // Use of a publisher-provided ID is reported with the ID itself as the event extra.
            eventTracker.trackEventWeaverOnly("ANA Using Publisher Provided ID", new Pair<>("extra", request.getPublisherProvidedId()));
            result.setPublisherProvidedId(request.getPublisherProvidedId());
        }

        return result;
    }
}
