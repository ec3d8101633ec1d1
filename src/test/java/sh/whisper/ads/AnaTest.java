/*
 * Runs Ana's bidding against a local BiddingServer under Robolectric. Before each test the server
 * is started and the Ana singleton is initialised with fixed user ids. Each test asks for bids on
 * a publisher ad request or a MoPub view and advances the main looper until the callback or ad
 * arrives. It then checks the returned targeting or keywords and the requests the server recorded,
 * such as view and click pixels and bid invalidations.
 */
package sh.whisper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.JsonObject;
import com.mopub.mobileads.MoPubView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

import retrofit2.Retrofit;
import server.BiddingServer;

/**
 * Every test runs with SizedWebView in place of Robolectric's WebView shadow, so the banner
 * WebView gets a real size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnaTest.SizedWebView.class)
public class AnaTest {

    /** Robolectric's WebView takes no size; on a device it takes the size it is laid out with. */
    @Implements(WebView.class)
    public static class SizedWebView extends ShadowWebView {
        @RealObject private WebView webView;

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // Runs View's own onMeasure on the real view rather than ShadowWebView's, so the
            // measure specs set the measured size.
            Shadow.directlyOn(webView, View.class, "onMeasure", from(int.class, widthSpec), from(int.class, heightSpec));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Sets the frame through View itself as well, so layout gives the banner its bounds.
            return Shadow.directlyOn(webView, View.class, "setFrame",
                    from(int.class, left), from(int.class, top), from(int.class, right), from(int.class, bottom));
        }
    }

    @Before
    public void startAna() throws Exception {
        // Android's runtime names itself Dalvik, so Retrofit answers on the main thread, as on a device
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Retrofit chooses its platform when it is first used, so building one Builder while the
        // property reads Dalvik is enough.
        new Retrofit.Builder();
        // Puts the real VM name back for the rest of the run.
        System.setProperty("java.vm.name", vm);
        // The server must be running before any test asks for bids, and it records what arrives
        // for sent() to search.
        BiddingServer.start();
        Ana.getInstance().init(RuntimeEnvironment.getApplication(), "player-1", "session-1", 30, UserGender.FEMALE);
    }

    /** Advances the main looper until the condition holds (the bidding service answers off it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds. The real sleep gives the server's thread
        // time to answer, and idling the looper runs the callbacks it posts.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Fails with no message once the rounds run out.
        assertTrue(condition.getAsBoolean());
    }

    private static boolean sent(String start, String part) {
        // An empty part matches any recorded request that begins with start.
        return BiddingServer.received().stream().anyMatch(r -> r.startsWith(start) && r.contains(part));
    }

    @Test
    public void aGamRequestWithBidsShowsTheWinningBidAsTheBanner() throws Exception {
        Activity screen = Robolectric.setupActivity(Activity.class);
        PublisherAdView adView = new PublisherAdView(screen);
        adView.setAdSizes(AdSize.BANNER);
        screen.setContentView(adView);
        // As the README's caller: ask Ana for bids, load the request it gives back, report the load
        Ana.getInstance().addBidsToRequest(screen, "casino_banner", new PublisherAdRequest.Builder().build(), 2, request -> {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Ana.getInstance().onAdRequestCompleted("casino_banner", true, 0, request);
                }
            });
            adView.loadAd(request);
        });
        // The ad view gains a WebView child once the winning bid's creative loads.
        await(() -> adView.getChildCount() > 0);
        WebView banner = (WebView) adView.getChildAt(0);
        assertTrue(shadowOf(banner).getLastLoadDataWithBaseURL().data.contains("Ad for com.drarinex.casino"));
        // The bid id is read from the request's custom targeting, and the view pixel must name it.
        String bidId = adView.getLastRequest().getCustomTargeting().getString("w_ana_bid_id");
        await(() -> sent("GET /pixel/view/" + bidId, ""));

        // Passing the click URL to the banner's WebViewClient acts as a tap. The screen must then
        // start an activity for that URL, and the server must get a click pixel.
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, "https://bidding.example/click/" + bidId);
        assertEquals("https://bidding.example/click/" + bidId, shadowOf(screen).getNextStartedActivity().getDataString());
        await(() -> sent("GET /pixel/click/" + bidId, ""));
        // A bid whose ad loaded is not invalidated.
        assertFalse(sent("POST /bids/invalidate/", bidId));
    }

    @Test
    public void gamBidsJoinTheRequestsOwnTargetingOneRequestAtATime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Test params are set to an empty object, and the check further down shows that none reach
        // a bid request.
        Ana.getInstance().setTestParams(app, new JsonObject());
        PublisherAdRequest own = new PublisherAdRequest.Builder().addCustomTargeting("game", "slots").addKeyword("casino").build();
        PublisherAdRequest[] got = new PublisherAdRequest[2];
        Ana.getInstance().addBidsToRequest(app, "gam_rules", own, 2, 0, 12.5, request -> got[0] = request);
        // A second call while the first is still waiting hands back the caller's own request at
        // once, untouched.
        Ana.getInstance().addBidsToRequest(app, "gam_rules", own, 2, request -> got[1] = request);
        assertSame(own, got[1]);
        await(() -> got[0] != null);
        // Ana's keys sit beside the request's own targeting and keywords.
        Bundle targeting = got[0].getCustomTargeting();
        assertEquals("slots", targeting.getString("game"));
        assertEquals("gam_rules", targeting.getString("w_ana_unit"));
        assertEquals("gps", targeting.getString("w_ana_loc"));
        assertTrue(got[0].getKeywords().contains("casino"));
        assertFalse(sent("POST /bids/request/", "test_params"));

        // A bid whose request went without it is handed back; the next request gets fresh bids
        String lost = targeting.getString("w_ana_bid_id");
        // Reporting no fill returns the bid: the server must get an invalidate for this unit and
        // user that names the bid id.
        Ana.getInstance().onAdRequestCompleted("gam_rules", false, AdRequest.ERROR_CODE_NO_FILL, got[0]);
        await(() -> sent("POST /bids/invalidate/?uid=player-1&ad_unit=gam_rules", lost));
        got[1] = null;
        // After that a new call gets new bids, so a request other than own comes back; here
        // w_ana_loc reads ip where the first request read gps.
        Ana.getInstance().addBidsToRequest(app, "gam_rules", own, 2, request -> got[1] = request);
        await(() -> got[1] != null);
        assertNotEquals(own, got[1]);
        assertEquals("ip", got[1].getCustomTargeting().getString("w_ana_loc"));
    }

    @Test
    public void moPubBidsAreKeywordsTakenOffAgainAndOnlyWhenMoPubCanCarryThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MoPubView view = new MoPubView(app);
        view.setKeywords("age:30");
        boolean[] done = new boolean[2];
        Ana.getInstance().addBidsToRequest(app, "mopub_rules", view, 2, v -> done[0] = true);
        await(() -> done[0]);
        // Ana's keys are appended after the keywords already set on the view.
        assertTrue(view.getKeywords().matches("age:30,ad_unit_id:mopub_rules,w_ana_bid_id:bid-\\d+,w_ana_unit:mopub_rules,w_ana_loc:ip"));
        // Completion strips them, leaving only the keywords set before.
        Ana.getInstance().onAdRequestCompleted("mopub_rules", true, 0, view);
        assertEquals("age:30", view.getKeywords());

        MoPubView other = new MoPubView(app);
        other.setKeywords("age:30");
        // With = in the unit name the keywords stay as they were, yet the callback still runs.
        Ana.getInstance().addBidsToRequest(app, "mopub=rules", other, 2, v -> done[1] = true);
        await(() -> done[1]);
        assertEquals("age:30", other.getKeywords());
    }

    /** The error a banner ad view reports when mediation hands the custom event these extras. */
    private static int failureOf(Bundle extras) {
        // Stays −1 if no failure is reported.
        int[] error = {-1};
        PublisherAdView adView = new PublisherAdView(RuntimeEnvironment.getApplication());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                error[0] = errorCode;
            }
        });
        adView.loadAd(new PublisherAdRequest.Builder().addCustomEventExtrasBundle(AnaCustomEventBanner.class, extras).build());
        // Runs the posted load on the main looper, so the listener has fired before the return.
        shadowOf(Looper.getMainLooper()).idle();
        return error[0];
    }

    @Test
    public void theCustomEventFailsWithoutItsExtrasOrABidItsViewStillHas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PublisherAdRequest[] got = new PublisherAdRequest[1];
        Ana.getInstance().addBidsToRequest(app, "destroyed", new PublisherAdRequest.Builder().build(), 2, request -> got[0] = request);
        await(() -> got[0] != null);
        // The bid request completes first, then the unit's view is marked destroyed before the
        // custom event asks for that bid.
        Ana.getInstance().onAdViewDestroyed("destroyed");
        Bundle extras = new Bundle();
        extras.putString("ad_unit_id", "destroyed");

        // No extras give no fill, extras with only the unit give an invalid request, and adding
        // the destroyed unit's bid id gives an internal error.
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, failureOf(null));
        assertEquals(AdRequest.ERROR_CODE_INVALID_REQUEST, failureOf(extras));
        extras.putString("bid_id", got[0].getCustomTargeting().getString("w_ana_bid_id"));
        assertEquals(AdRequest.ERROR_CODE_INTERNAL_ERROR, failureOf(extras));
    }
}
