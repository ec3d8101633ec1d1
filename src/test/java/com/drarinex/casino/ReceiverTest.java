/*
 * Sends the Play Store INSTALL_REFERRER broadcast to this package and reads back the installSource
 * int that the receiver stores in the com.drarinex.casino preferences. An admob utm_source stores
 * 1, while another source or a missing referrer stores 0.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    /**
     * Returns -1 when the receiver wrote nothing.
     */
    private int installSourceAfter(String referrer) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        if (referrer != null) {
            intent.putExtra("referrer", referrer);
        }
        app.sendBroadcast(intent);
        // The broadcast is queued on the main looper, so it must be run before the preference is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return app.getSharedPreferences("com.drarinex.casino", Context.MODE_PRIVATE).getInt("installSource", -1);
    }

    @Test
    public void anAdMobReferrerMarksTheInstallAndAnyOtherClearsIt() {
        // Decoded once, this referrer reads utm_source=admob&utm_medium=banner.
        assertEquals(1, installSourceAfter("utm_source%3Dadmob%26utm_medium%3Dbanner"));
        assertEquals(0, installSourceAfter("utm_source=google-play"));
        assertEquals(0, installSourceAfter(null));
    }

    @Test
    public void aReferrerWithAStrayPercentSignIsStillRead() {
        // "%_o" is not a valid percent escape, yet the admob source must still be found.
        assertEquals(1, installSourceAfter("utm_source=admob&utm_content=50%_off"));
    }
}
