/*
 * Attaches at most one bid from the bidding service to a MoPub banner by appending key:value pairs
 * to the view's comma-separated keyword string. addBidsToRequest sends the inherited bid request
 * asynchronously; on reply or failure the next stored bid moves into the cached bids, its pairs
 * are built, checked for forbidden characters and format, and set on the view, which then goes to
 * the callback. The appended text is kept in bidTargeting so onAdRequestCompleted can cut it off
 * again before the base class handles the result. While the inherited requesting flag is set,
 * further calls return the view untouched.
 */
package sh.whisper.ads;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sh.whisper.eventtracker.EventTracker;

class MoPubBidManager extends BidManager<MoPubView> {

    private MoPubView view;
    /**
     * Exact suffix last built for the keywords; it is set even when validation then rejects the
     * keywords, and onAdRequestCompleted then finds nothing to remove.
     */
    private String bidTargeting;

    MoPubBidManager(String adUnitId, String cohort, AnaApiClient apiClient, EventTracker eventTracker) {
        super(adUnitId, cohort, apiClient, eventTracker);
    }

    synchronized void addBidsToRequest(Context context, final MoPubView moPubView, int auctionTimeout, double latitude, double longitude,
                                       String locationSource, final ValueCallback<MoPubView> valueCallback) {
        // Invalid input still hands the view back through the callback when one exists.
        if (context == null || moPubView == null || valueCallback == null) {
            Log.e("AnaBidManagerMoPub", "Context, MoPubView, and ValueCallback must not be null");
            if (valueCallback != null) valueCallback.onReceiveValue(moPubView);
            return;
        }

        if (!requesting) {
            requesting = true;
            startTime = SystemClock.uptimeMillis();
            this.view = moPubView;

            populateBidRequest(context, auctionTimeout, latitude, longitude, locationSource);
            // uid is null until UserProfile.setUser runs, and Retrofit then omits the parameter.
            Call<BidResponse> bidsCall = apiClient.requestBids(UserProfile.getInstance().getUserId(), bidRequest);
            bidsCall.enqueue(new Callback<BidResponse>() {
                @Override
                public void onResponse(Call<BidResponse> call, Response<BidResponse> response) {
                    if (response.isSuccessful()) {
                        Logger.info("AnaBidManagerMoPub", "Fetch bids from ANA done");
                        storeBids(response.body());
                    } else {
                        Logger.error("AnaBidManagerMoPub", "Fetch bids from ANA failed");
                    }

                    // Runs after failed HTTP replies and network failures too, so a bid stored by
                    // an earlier response can still be attached.
                    addNextBidToRequest();
                    if (valueCallback != null) valueCallback.onReceiveValue(view);
                }

                @Override
                public void onFailure(Call<BidResponse> call, Throwable t) {
                    addNextBidToRequest();
                    if (valueCallback != null) valueCallback.onReceiveValue(view);
                }
            });
        } else {
            Logger.error("AnaBidManagerMoPub", "Skipping addBidsToRequest because ANA is busy");
            // Reports the collision and returns the view unchanged so the caller can load it
            // without a bid.
            EventTracker.getInstance().trackEventWeaverOnly("ANA Concurrent Requests Attempted", new Pair<>("cohort", adUnitId));
            valueCallback.onReceiveValue(moPubView);
        }
    }

    // Removes the bid targeting that was appended to the view's keywords before the ad request
    @Override
    void onAdRequestCompleted(boolean success, int errorCode, String message) {
        String keywords = view.getKeywords();

        // Cuts the keywords at the first occurrence of the suffix, which also drops anything
        // appended after it. Example: "age:30,ad_unit_id:u1,w_ana_bid_id:b7" with suffix
        // ",ad_unit_id:u1,w_ana_bid_id:b7" becomes "age:30"; when the view had no keywords the
        // suffix starts at 0 and the keywords become empty.
        if (!TextUtils.isEmpty(keywords) && !TextUtils.isEmpty(bidTargeting)) {
            int index = keywords.indexOf(bidTargeting);
            if (index >= 0) {
                String newKeywords = keywords.substring(0, index);
                view.setKeywords(newKeywords);
                Logger.debug("AnaBidManagerMoPub", "onAdRequestCompleted - trimmed keywords: " + newKeywords);
            } else {
                Logger.debug("AnaBidManagerMoPub", "onAdRequestCompleted - could not find targeting keywords to remove");
            }
        }

        super.onAdRequestCompleted(success, errorCode, message);
    }

    private void addNextBidToRequest() {
        if (bids.size() > 0) {
            // Takes only the first stored bid, leaves the rest for later calls and keeps this one
            // in cachedBids under its id.
            Bid bid = bids.remove(0);
            cachedBids.put(bid.getId(), bid);

            Logger.info("AnaBidManagerMoPub", "addBidToAdRequest - ad unit id: " + adUnitId + " - bid id: " + bid.getId() + " bids remaining: " + bids.size());

            String keywords = buildTargetingKeywords(view.getKeywords(), bid);
            // Rejected keywords are not set, so the view keeps its earlier keywords although the
            // bid has already moved to cachedBids.
            if (validateKeywords(keywords)) {
                view.setKeywords(keywords);
            } else {
                Logger.error("AnaBidManagerMoPub", "addBidsToAdRequest - targeting keywords has invalid characters - ad unit: " + adUnitId);
            }
        } else {
            Logger.info("AnaBidManagerMoPub", "addBidToAdRequest - ad unit id: " + adUnitId + " - No bids in cache");
        }
    }

    private boolean validateKeywords(String keywords) {
        // The format check runs only when the character check passes, since && short-circuits, so
        // at most one failure event is sent per call.
        return validateCharactersInKeywords(keywords) && validateKeywordsFormatting(keywords);
    }

    private boolean validateCharactersInKeywords(String keywords) {
        boolean valid = true;

        // A null string passes; '=' and '&' are rejected anywhere, the publisher's own keywords
        // included, and a string with both logs two errors but sends one event.
        if (keywords != null) {
            if (keywords.contains("=")) {
                Logger.error("AnaBidManagerMoPub", "validateCharactersInKeywords - contains '='");
                valid = false;
            }

            if (keywords.contains("&")) {
                Logger.error("AnaBidManagerMoPub", "validateCharactersInKeywords - contains '&'");
                valid = false;
            }
        }

        if (!valid) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("keywords", keywords);
            } catch (JSONException ignore) {
                // Should never occur as keywords is valid and not null
            }

            eventTracker.trackEventWeaverOnly("ANA MoPub Keywords Invalid Chars",
                    new Pair<>("extra_json", extra));
        }

        return valid;
    }

    private boolean validateKeywordsFormatting(String keywords) {
        if (keywords != null) {
            String[] keywordEntries = keywords.split(",");
            // split returns at least one result
            //   "" -> [""]
            //   "foo" -> ["foo"]
            for (String keywordEntry : keywordEntries) {
                String[] keyValue = keywordEntry.split(":");
                if (keyValue.length == 0 || keyValue.length == 2) {
                    // Valid cases:
                    // ":" -> [], length == 0
                    // "foo:bar" -> ["foo", "bar"], length == 2
                } else if (keyValue.length == 1 && keyValue[0].length() == 0) {
                    // Valid case:
                    // "" -> [""], length == 1, keyValue[0] == ""
                } else {
                    // Invalid cases:
                    // "fo:o:bar" -> ["fo", "o", "bar"], length == 3
                    // "foo" -> ["foo"], length == 1
                    Logger.error("AnaBidManagerMoPub", "validateKeywordsFormatting - malformed");

                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("keywords", keywords);
                    } catch (JSONException ignore) {
                        // Should never occur as keywords is valid and not null
                    }

                    eventTracker.trackEventWeaverOnly("ANA MoPub Keywords Malformed",
                            new Pair<>("extra_json", extra));

                    // The first malformed entry ends the check, with one event for the whole
                    // string.
                    return false;
                }
            }
        }

        return true;
    }

    private String buildTargetingKeywords(String existingKeywords, Bid bid) {
        StringBuilder builder = new StringBuilder();
        // The leading comma appears only when keywords already exist, and the pairs follow in the
        // order ad_unit_id, w_ana_bid_id, then the bid's own targeting keys.
        if (!TextUtils.isEmpty(existingKeywords)) {
            builder.append(",");
        }

        builder.append("ad_unit_id");
        builder.append(":");
        builder.append(adUnitId);

        builder.append(",");
        builder.append("w_ana_bid_id");
        builder.append(":");
        builder.append(bid.getId());

        for (String targetingKey : bid.getTargeting().keySet()) {
            String targetingValue = bid.getTargeting().get(targetingKey).getAsString();
            builder.append(",");
            builder.append(targetingKey);
            builder.append(":");
            builder.append(targetingValue);
        }

        // Example: existing "age:30", ad unit u1 and bid b7 with targeting price 1.5 give the
        // suffix ",ad_unit_id:u1,w_ana_bid_id:b7,price:1.5" and the result
        // "age:30,ad_unit_id:u1,w_ana_bid_id:b7,price:1.5".
        bidTargeting = builder.toString();

        String result;
        // An empty existing string yields the suffix alone, without a leading comma, just as null
        // does.
        if (existingKeywords != null) {
            result = existingKeywords + bidTargeting;
        } else {
            result = bidTargeting;
        }

        Logger.info("AnaBidManagerMoPub", "Targeting keywords: " + result);
        return result;
    }

    /** Helper method for parsing targeting keywords into a HashMap.
     * Note: This is not meant to be a complete k-v pair parser; entries
     * that do not split into exactly a key and a value are skipped.
     *
     * @param keywords A string of keywords with k-v pairs bounded by
     *                 comma and key followed by colon. Example: "key1:value1,key2:value2"
     * @return A HashMap containing all the parsed key-value pairs
     */
    static HashMap<String, String> parseKeywords(String keywords) {
        // Later duplicates overwrite earlier ones, so "k:1,k:2" gives {k=2}; "foo:" is skipped
        // because split drops the empty value, and null or empty input gives an empty map.
        HashMap<String, String> result = new HashMap<>();

        if (keywords != null) {
            String[] keywordEntries = keywords.split(",");
            for (String keywordEntry : keywordEntries) {
                String[] keyValue = keywordEntry.split(":");
                if (keyValue.length == 2) {
                    result.put(keyValue[0], keyValue[1]);
                }
            }
        }

        return result;
    }
}
