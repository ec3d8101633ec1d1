/*
 * Feeds a push message, shaped as a GCM RECEIVE intent, to the AdColony listener service under
 * Robolectric and inspects what the shadowed NotificationManager holds afterwards. The first test
 * checks that each gcm.notification.* extra lands on the notification and that firing its content
 * intent starts MessagingLaunchActivity with the adColonyPubServices payload. The second test
 * checks that a color which is not a hex string still lets the notification appear.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.adcolony.sdk.AdColonyPubServicesPushGcmListenerService;
import com.adcolony.sdk.MessagingLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void anAdColonyPushIsANotificationThatOpensTheMessagingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The sound and icon extras are plain names, which the assertions below resolve to
        // R.raw.chip and R.drawable.s5 in the app's resources.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "1234")
                .putExtra("adColonyPubServices", "{\"campaign\":\"7\"}")
                .putExtra("gcm.notification.title", "Free chips")
                .putExtra("gcm.notification.body", "Come back for 500 chips")
                .putExtra("gcm.notification.color", "#FF8800")
                .putExtra("gcm.notification.sound", "chip")
                .putExtra("gcm.notification.icon", "s5");
        // create() followed by startCommand(0, 1) delivers the intent the way the system starts a
        // service, with no flags and start id 1.
        Robolectric.buildService(AdColonyPubServicesPushGcmListenerService.class, message).create().startCommand(0, 1);

        // get(0) throws if nothing was posted, so a dropped message fails here rather than at an
        // assertion.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Free chips", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back for 500 chips", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A six-digit #RRGGBB string parses as fully opaque, so the expected int is FF8800 with an
        // FF alpha byte in front.
        assertEquals(0xFFFF8800, shown.color);
        assertEquals(Uri.parse("android.resource://com.drarinex.casino/" + R.raw.chip), shown.sound);
        assertEquals(R.drawable.s5, shown.getSmallIcon().getResId());

        // Robolectric records the activity started by the pending intent on the application's
        // shadow, where the next line reads it.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessagingLaunchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"campaign\":\"7\"}", opened.getStringExtra("adColonyPubServices"));
    }

    @Test
    public void aPushWhoseColorDoesNotParseIsStillShown() {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "Free chips")
                .putExtra("gcm.notification.color", "orange");
        // "orange" is not a #RRGGBB value, and the title is the only thing asserted.
        Robolectric.buildService(AdColonyPubServicesPushGcmListenerService.class, message).create().startCommand(0, 1);

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Free chips", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
