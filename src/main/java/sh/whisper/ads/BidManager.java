package sh.whisper.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sh.whisper.eventtracker.EventTracker;

/**
 * Base of the bid managers, one per cohort. Bids fetched for the cohort wait in a queue until one
 * is added to an ad request, then stay cached by id until that ad request completes. A cached bid
 * that did not win, and a queued bid that fresh bids replace, is invalidated with the service.
 */
abstract class BidManager<T> {
    protected final String appName;
    protected final String adUnitId;
    protected final AnaApiClient apiClient;
    protected final EventTracker eventTracker;

    protected boolean requesting;
    protected long startTime;
    protected BidRequest bidRequest;
    protected final ArrayList<Bid> bids = new ArrayList<>();
    protected final HashMap<String, Bid> cachedBids = new HashMap<>();

    /**
     * Ana hands in the app's package name and the cohort. The cohort is the ad unit the bids are
     * asked for, and the key Ana and AnaCustomEventBanner find this manager by.
     */
    BidManager(String appName, String cohort, AnaApiClient apiClient, EventTracker eventTracker) {
        this.appName = appName;
        this.adUnitId = cohort;
        this.apiClient = apiClient;
        this.eventTracker = eventTracker;
    }

    void populateBidRequest(Context context, int auctionTimeout, double latitude, double longitude, String locationSource) {
        UserProfile user = UserProfile.getInstance();
        DeviceInfo device = DeviceInfo.getInstance();
        String gender = user.getGender() != null ? user.getGender().name().toLowerCase(Locale.US) : null;
        bidRequest = new BidRequest(appName, user.getUserId(), adUnitId);
        bidRequest.setAuctionTimeout(auctionTimeout);
        // JSON has no NaN: the MoPub path's "no location" is sent as 0, 0
        bidRequest.setOpportunityData(new OpportunityData(Double.isNaN(latitude) ? 0 : latitude,
                Double.isNaN(longitude) ? 0 : longitude, locationSource, "android",
                device.getAdvertisingId(context), device.getDeviceSha1(), device.getDeviceMd5(),
                device.isLimitAdTrackingEnabled(), device.getCarrier(), gender, user.getAge()));
    }

    /**
     * Fresh bids replace the queued ones; a response without bids leaves the queue as it was.
     */
    void storeBids(BidResponse response) {
        Bid[] received = response != null ? response.getBids() : null;
        eventTracker.trackEventWeaverOnly("ANA Bids Received",
                new Pair<>("cohort", adUnitId),
                new Pair<>("extra", String.valueOf(received != null ? received.length : 0)),
                new Pair<>("duration", String.valueOf(SystemClock.uptimeMillis() - startTime)));
        if (received != null && received.length > 0) {
            invalidate(bids);
            bids.clear();
            bids.addAll(Arrays.asList(received));
        }
    }

    Bid getBid(String bidId) {
        return cachedBids.get(bidId);
    }

    /**
     * The bid won its ad request and is shown: it leaves the cache, so it is not invalidated.
     */
    void updateBid(String bidId) {
        if (cachedBids.remove(bidId) != null) {
            eventTracker.trackEventWeaverOnly("ANA Bid Used", new Pair<>("cohort", adUnitId), new Pair<>("object_id", bidId));
        }
    }

    /**
     * Ends the bid request, so the next ad request can ask for bids. The bid the ad request
     * carried, if it is still cached, did not win.
     */
    void onAdRequestCompleted(boolean success, int errorCode, String bidId) {
        requesting = false;
        eventTracker.trackEventWeaverOnly("ANA Ad Request Completed",
                new Pair<>("cohort", adUnitId),
                new Pair<>("object_id", bidId),
                new Pair<>("extra", success ? "success" : String.valueOf(errorCode)));
        Bid bid = bidId != null ? cachedBids.remove(bidId) : null;
        if (bid != null) {
            invalidate(Collections.singletonList(bid));
        }
    }

    private void invalidate(List<Bid> staleBids) {
        if (staleBids.isEmpty()) {
            return;
        }
        apiClient.invalidateBids(UserProfile.getInstance().getUserId(), adUnitId,
                new InvalidateBidsRequest(new ArrayList<>(staleBids))).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Logger.error("AnaBidManager", "Invalidate bids failed: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger.error("AnaBidManager", "Invalidate bids failure: " + t);
            }
        });
    }
}
