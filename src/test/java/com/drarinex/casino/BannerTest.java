/*
 * Robolectric test of the banner on the Slots screen. After setup and window focus, the ad
 * layout's first child is a PublisherAdView that has a request, and the screen holds an adLoader.
 * Pausing the screen pauses the banner, and resuming unpauses it with a fresh request. The
 * screen's content keeps out a view added before a tap on the banner and accepts one added after
 * it. Destroying the screen destroys the banner.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class BannerTest {

    @Test
    public void theBannerLivesWithTheScreenAndOnlyATapLetsItOpenAView() {
        ActivityController<Slots> screen = Robolectric.buildActivity(Slots.class).setup();
        screen.windowFocusChanged(true);
        Screens.idle(100);
        BannerTapListenerContainer adLayout = screen.get().findViewById(R.id.adLayout);
        PublisherAdView banner = (PublisherAdView) adLayout.getChildAt(0);
        assertNotNull(screen.get().adLoader);
        PublisherAdRequest shown = banner.getLastRequest();
        assertNotNull(shown);
        screen.pause();
        assertTrue(banner.isPaused());
        screen.resume();
        Screens.idle(100);
        assertFalse(banner.isPaused());
        // A different request object shows that resume started a new load rather than keeping the
        // one shown before the pause.
        assertNotSame(shown, banner.getLastRequest());

        ViewGroup content = screen.get().findViewById(android.R.id.content);
        content.addView(new View(screen.get()));
        // The content already held the screen's layout, so a count of 1 means the view added
        // without a tap was not kept.
        assertEquals(1, content.getChildCount());
        // The touch point is the banner's center, from its position plus half its width and
        // height.
        float x = banner.getX() + banner.getWidth() / 2f, y = banner.getY() + banner.getHeight() / 2f;
        Screens.touch(adLayout, MotionEvent.ACTION_DOWN, x, y);
        Screens.touch(adLayout, MotionEvent.ACTION_UP, x, y);
        View opened = new View(screen.get());
        content.addView(opened);
        // After a full down and up touch on the banner, an added view does join the content.
        assertSame(content, opened.getParent());

        // The whole teardown runs in lifecycle order, and the banner must be destroyed with the
        // screen.
        screen.pause().stop().destroy();
        assertTrue(banner.isDestroyed());
    }
}
