/*
 * Process-wide entry point for header bidding. It attaches bids to Google publisher ad requests
 * and MoPub views, and keeps one bid manager per cohort string in a shared map. init must succeed
 * before any public bidding or reporting call, or those calls throw IllegalStateException. A
 * typical flow is init, then addBidsToRequest for a cohort, then onAdRequestCompleted with the
 * outcome, and onAdViewDestroyed to drop that cohort's manager. AnaCustomEventBanner reads winning
 * bids back through the package-private getBid and updateBid.
 */
package sh.whisper.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.gson.JsonObject;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sh.whisper.eventtracker.EventTracker;

public class Ana {
    /**
     * Eagerly created singleton, so every caller shares the same manager map and init state.
     */
    private static final Ana instance = new Ana();

    /**
     * Keyed by cohort. An entry is created on the first bid request for a cohort and removed only
     * by onAdViewDestroyed.
     */
    private HashMap<String, BidManager> bidManagers = new HashMap<>();
    private String packageName;
    private boolean initialized;

    public static Ana getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads cannot both pass the initialized check. Once init succeeds,
     * later calls return at once and ignore their arguments, even a different user or session.
     */
    public synchronized void init(Context context, String wisherId, String sessionId, int age, UserGender gender) {
        if (initialized) {
            return;
        }
        // The null check comes after the initialized check, so a repeat call with null still
        // returns quietly instead of throwing.
        if (context == null) {
            throw new IllegalArgumentException("Context is null.");
        }
        // Later steps and the cookie-sync WebViews use the application context, so a passed
        // Activity is not held by the long-lived singleton.
        context = context.getApplicationContext();
        packageName = context.getPackageName();
        if (TextUtils.isEmpty(wisherId)) {
            throw new IllegalArgumentException("userID is null or empty.");
        }
        // getIdentifier returns 0 when no string named ana_api_key exists in the app's resources,
        // so a missing key fails init before any shared state is changed.
        int apiKeyId = context.getResources().getIdentifier("ana_api_key", "string", context.getPackageName());
        if (apiKeyId == 0) {
            throw new IllegalStateException("String resource 'ana_api_key' not found.");
        }
        AnaBannerAd.setSessionId(sessionId);

        // Cache publisher app version to be sent to server
        String appVersion = null;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    appVersion = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Ignore exception
            }
        }
        if (appVersion != null) {
            AnaApiClient.getInstance().setPublisherVersion(appVersion);
        }

        EventTracker.getInstance().init(context, wisherId);

        AnaApiClient.getInstance().setApiKey(context.getResources().getString(apiKeyId));
        DeviceInfo.getInstance().fetchAdvertisingInfo(context);

        UserProfile.getInstance().setUser(wisherId, age, gender);

        // Set only after every configuration step above. A throw earlier leaves the flag false, so
        // init can be retried.
        initialized = true;

        // Runs last because the session call reads the user id stored by setUser and the
        // packageName set above.
        syncCookies(context);
    }

    /**
     * Passes 0 for both coordinates, which the overload below treats as having no location, so
     * locationType becomes ip.
     */
    public void addBidsToRequest(Context context, String cohort, PublisherAdRequest publisherAdRequest, int secondsToWaitForBids, ValueCallback<PublisherAdRequest> callback) {
        ensureInitialized();
        addBidsToRequest(context, cohort, publisherAdRequest, secondsToWaitForBids, 0, 0, callback);
    }

    /**
     * A cohort must be used with one ad type. If the map already holds a MoPub manager for this
     * cohort, the cast throws ClassCastException.
     */
    public void addBidsToRequest(Context context, String cohort, PublisherAdRequest publisherAdRequest, int secondsToWaitForBids, double lat, double lon, ValueCallback<PublisherAdRequest> callback) {
        ensureInitialized();
        DfpBidManager gamBidManager = (DfpBidManager)getOrCreateGamBidManager(cohort);
        // Either non-zero coordinate counts as a GPS fix. For example, lat 37.7 and lon 0 gives
        // gps, and 0 and 0 gives ip.
        String locationType = lat != 0 || lon != 0 ? "gps" : "ip";
        gamBidManager.addBidsToRequest(context, publisherAdRequest, secondsToWaitForBids, lat, lon, locationType, callback);
    }

    /**
     * Passes NaN instead of 0, because the MoPub overload uses NaN to mean no location.
     */
    public void addBidsToRequest(Context context, String cohort, MoPubView moPubView, int secondsToWaitForBids, ValueCallback<MoPubView> callback) {
        ensureInitialized();
        addBidsToRequest(context, cohort, moPubView, secondsToWaitForBids, Double.NaN, Double.NaN, callback);
    }

    public void addBidsToRequest(Context context, String cohort, MoPubView moPubView, int secondsToWaitForBids, double lat, double lon, ValueCallback<MoPubView> callback) {
        ensureInitialized();
        MoPubBidManager moPubBidManager = (MoPubBidManager)getOrCreateMoPubBidManager(cohort);
        // A NaN in either coordinate gives ip. For example, lat 51.5 with lon NaN is still ip,
        // while 0 and 0 counts as gps here.
        String locationType = Double.isNaN(lat) || Double.isNaN(lon) ? "ip" : "gps";
        moPubBidManager.addBidsToRequest(context, moPubView, secondsToWaitForBids, lat, lon, locationType, callback);
    }

    /**
     * The bid id is read back from the request's custom targeting. It may be null if the request
     * or its targeting is null, and that null is passed on to the manager.
     */
    public void onAdRequestCompleted(String cohort, boolean success, int statusCode, PublisherAdRequest request) {
        ensureInitialized();
        BidManager bidManager = bidManagers.get(cohort);
        if (bidManager != null) {
            bidManager.onAdRequestCompleted(success, statusCode, getBidId(request));
        } else {
            EventTracker.getInstance().trackEventWeaverOnly("ANA Bid Manager Not Found", new Pair<>("cohort", cohort));
        }
    }

    public void onAdRequestCompleted(String cohort, boolean success, int statusCode, MoPubView moPubView) {
        ensureInitialized();
        BidManager bidManager = bidManagers.get(cohort);
        if (bidManager != null) {
            bidManager.onAdRequestCompleted(success, statusCode, getBidIdFromView(moPubView));
        } else {
            EventTracker.getInstance().trackEventWeaverOnly("ANA Bid Manager Not Found", new Pair<>("cohort", cohort));
        }
    }

    /**
     * Removes the cohort's manager, so later completion, getBid or updateBid calls for it log "Bid
     * Manager Not Found" until a new bid request recreates it.
     */
    public void onAdViewDestroyed(String cohort) {
        ensureInitialized();
        BidManager bidManager = bidManagers.remove(cohort);
        if (bidManager != null) {
            Logger.debug("Ana", "Removed bid manager object from map");
        } else {
            EventTracker.getInstance().trackEventWeaverOnly("ANA Bid Manager Not Found", new Pair<>("cohort", cohort));
        }
    }

    /**
     * Test parameters apply only when the host app's package name is exactly sh.whisper. Any other
     * app, or a null context, returns without changes.
     */
    public void setTestParams(Context context, JsonObject testParams) {
        if (context == null || !"sh.whisper".equals(context.getApplicationContext().getPackageName())) {
            return;
        }
        BidRequest.setGlobalTestParams(testParams);
    }

    /**
     * Package-private and does not check init. It is reached from the custom event banner after a
     * bid has won.
     */
    void updateBid(String cohort, String bidId) {
        BidManager bidManager = bidManagers.get(cohort);
        if (bidManager != null) {
            bidManager.updateBid(bidId);
        } else {
            EventTracker.getInstance().trackEventWeaverOnly("ANA Bid Manager Not Found", new Pair<>("cohort", cohort));
        }
    }

    /**
     * Returns null both when the cohort has no manager and when the manager has no such bid, so
     * callers cannot tell the two cases apart.
     */
    Bid getBid(String cohort, String bidId) {
        Bid bid = null;
        BidManager bidManager = bidManagers.get(cohort);
        if (bidManager != null) {
            bid = bidManager.getBid(bidId);
        } else {
            EventTracker.getInstance().trackEventWeaverOnly("ANA Bid Manager Not Found", new Pair<>("cohort", cohort));
        }
        return bid;
    }

    /**
     * Starts a server session for the stored user and app package. On success it applies the
     * viewed wait time and loads each returned sync URL in its own hidden WebView. Failures are
     * only logged.
     */
    private void syncCookies(final Context context) {
        AnaApiClient.getInstance().initSession(UserProfile.getInstance().getUserId(), packageName).enqueue(new Callback<SessionResponse>() {
            @Override
            public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                if (response.isSuccessful()) {
                    SessionResponse sessionResponse = response.body();
                    // The viewed wait time is applied even when the response has no URL list.
                    ViewabilityTracker.setViewedWaitTime(sessionResponse.getViewedWaitTime());
                    if (sessionResponse.getUrls() != null) {
                        // Each URL gets a new WebView with its own client, so a start event is
                        // tracked once per URL.
                        for (String url : sessionResponse.getUrls()) {
                            EventTracker.getInstance().trackEventWeaverOnly("ANA Cookie Sync Started");
                            WebView webView = new WebView(context);
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    Logger.debug("Ana", "ANA cookie sync - onPageStarted: " + url);
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    EventTracker.getInstance().trackEventWeaverOnly("ANA Cookie Sync Finished");
                                    Logger.debug("Ana", "ANA cookie sync - onPageFinished: " + url);
                                }

                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                    super.onReceivedError(view, errorCode, description, failingUrl);
                                    reportCookieSyncError(errorCode, description, failingUrl);
                                }

                                @Override
                                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                                    super.onReceivedHttpError(view, request, errorResponse);
                                    // Guards against a request without a URL so the report gets
                                    // the text "null" instead of throwing.
                                    String failingUrl = request.getUrl() == null ? "null" : request.getUrl().toString();
                                    reportCookieSyncError(errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), failingUrl);
                                }

                                @Override
                                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                    super.onReceivedSslError(view, handler, error);
                                    reportCookieSyncError(error.getPrimaryError(), error.toString(), error.getUrl());
                                }

                                // Sends the code to the tracker as the extra field. The
                                // description and URL appear only in the log.
                                private void reportCookieSyncError(int code, String description, String failingUrl) {
                                    Logger.error("Ana", "ANA cookie sync error - code: " + code + " message: " + description + " url: " + failingUrl);
                                    EventTracker.getInstance().trackEventWeaverOnly("ANA Cookie Sync Error",
                                        new Pair<>("object_type", "ANA"),
                                        new Pair<>("extra", String.valueOf(code)));
                                }
                            });
                            webView.loadUrl(url);
                        }
                    }
                } else {
                    Logger.error("Ana", "Session init failed: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<SessionResponse> call, Throwable t) {
                Logger.error("Ana", "Session init failed: " + t);
            }
        });
    }

    /**
     * Shares the cohort key space with getOrCreateMoPubBidManager, so whichever runs first for a
     * cohort fixes its manager type.
     */
    private BidManager getOrCreateGamBidManager(String cohort) {
        BidManager bidManager = bidManagers.get(cohort);
        if (bidManager == null) {
            bidManager = new DfpBidManager(packageName, cohort, AnaApiClient.getInstance(), EventTracker.getInstance());
            bidManagers.put(cohort, bidManager);
        }
        return bidManager;
    }

    private BidManager getOrCreateMoPubBidManager(String cohort) {
        BidManager bidManager = bidManagers.get(cohort);
        if (bidManager == null) {
            bidManager = new MoPubBidManager(packageName, cohort, AnaApiClient.getInstance(), EventTracker.getInstance());
            bidManagers.put(cohort, bidManager);
        }
        return bidManager;
    }

    private String getBidId(PublisherAdRequest request) {
        Bundle customTargeting = request != null ? request.getCustomTargeting() : null;
        return customTargeting != null ? customTargeting.getString("w_ana_bid_id") : null;
    }

    private String getBidIdFromView(MoPubView moPubView) {
        // Reads the bid id from the view's keyword string through MoPubBidManager.parseKeywords.
        // The cast to String fails if that value is not a String.
        return (String) MoPubBidManager.parseKeywords(moPubView.getKeywords()).get("w_ana_bid_id");
    }

    private void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Must call init first.");
        }
    }
}
