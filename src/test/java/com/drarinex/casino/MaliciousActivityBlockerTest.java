/*
 * Tests of how the Casino application filters activity starts. Its own screens and whitelisted
 * intents go through. Ad redirects are dropped and logged under the tag MaliciousActivityBlocker.
 * A touch cycle on a BannerTapListenerContainer lets starts through until resetAll is called.
 * started clears Robolectric's queue of started intents before each start, so a start that was
 * blocked cannot be mistaken for an earlier one left in the queue.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MaliciousActivityBlockerTest {

    /**
     * The test application, which is expected to be the Casino class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the intent through the Casino application and tells whether it went through. */
    private boolean started(Intent intent) {
        // Android requires this flag when an activity is started from an Application context
        // rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shadowOf(app).clearNextStartedActivities();
        app.startActivity(intent);
        // The queue is empty when the application declined the start.
        return shadowOf(app).getNextStartedActivity() != null;
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MaliciousActivityBlocker")) {
            // A prefix match, so only the start of a log message has to agree.
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAppsOwnAndWhitelistedStartsGoThroughAndAnAdRedirectIsDropped() {
        assertTrue(app instanceof Casino);
        assertTrue(started(new Intent().setComponent(new ComponentName(app, Cashier.class))));
        assertTrue(started(view("https://wizardofodds.com/games/blackjack/")));

        // A store link to another app's page is dropped as an ad store redirect; a web link off
        // the whitelist is dropped as an ad redirect.
        assertEquals(false, started(view("market://details?id=com.example.game")));
        assertTrue(logged("Ad App Store Redirect Blocked"));
        assertEquals(false, started(view("https://ads.example/landing")));
        assertTrue(logged("Ad Redirect Blocked"));
    }

    @Test
    public void whitelistRules() {
        // The Wi-Fi settings and a text share pass on their actions. A store link pinned to the
        // com.android.vending package passes, and so does the app's own store page.
        assertTrue(started(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        assertTrue(started(new Intent(Intent.ACTION_SEND).setType("text/plain")));
        assertTrue(started(view("market://details?id=com.other").setPackage("com.android.vending")));
        assertTrue(started(view("market://details?id=" + app.getPackageName())));
        // Any extra query after the app's own id makes it a different link, which is blocked.
        assertEquals(false, started(view("market://details?id=" + app.getPackageName() + "&referrer=ad")));
        // Dialing is not on the whitelist.
        assertEquals(false, started(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234"))));
        // A component of another app, started without an action, is not whitelisted.
        assertEquals(false, started(new Intent().setComponent(new ComponentName("com.example", "com.example.Ad"))));
        // The static check lets a null intent through.
        assertTrue(MaliciousActivityBlocker.allowStartNewActivity(null));
    }

    @Test
    public void aTapOnABannerLetsAStartThroughUntilTheTapsAreReset() throws Exception {
        BannerTapListenerContainer banner = new BannerTapListenerContainer(app);
        Intent ad = view("https://ads.example/landing");
        // Before any tap the ad link is blocked.
        assertEquals(false, started(ad));
        // an intent sender's own target is unknown: a harmless fill-in does not let it through
        Keno screen = Screens.start(Keno.class);
        // FLAG_IMMUTABLE is needed for a PendingIntent on recent Android versions; the sender
        // wraps the blocked ad intent.
        IntentSender sender = PendingIntent.getActivity(app, 0, ad, PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        // A whitelisted fill-in intent does not rescue the sender, whether it is started from the
        // activity or from the application.
        screen.startIntentSender(sender, view("https://wizardofodds.com/"), 0, 0, 0);
        assertNull(shadowOf(screen).getLastIntentSenderRequest());
        app.startIntentSender(sender, view("https://wizardofodds.com/"), 0, 0, 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make the tap on the banner.
        banner.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.onInterceptTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(started(ad));
        assertTrue(logged("New Activity Started"));
        // After the tap the sender goes through too, with no fill-in at all.
        screen.startIntentSender(sender, null, 0, 0, 0);
        assertEquals(sender, shadowOf(screen).getLastIntentSenderRequest().intentSender);

        // resetAll withdraws the allowance the tap gave, so the same ad is blocked again.
        BannerTapListenerContainer.resetAll();
        assertEquals(false, started(ad));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
