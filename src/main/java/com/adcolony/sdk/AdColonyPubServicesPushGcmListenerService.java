/*
 * Turns each incoming GCM push into a status-bar notification. onMessageReceived hands the message
 * to showNotification. That method marks the bundle with receivedInForeground and passes it to
 * saveNotification. It then reads title, body, color, sound and icon from the nested
 * "notification" bundle and builds a notification whose tap opens MessagingLaunchActivity with the
 * whole bundle as extras. The value from bv.aN().aJ() serves as both the PendingIntent request
 * code and the notification id, and bv.aN().aK() is called only after notify returns. Any
 * exception while building or posting is caught and handed to bw.a. saveNotification has already
 * run by then, so a push that fails to render still goes through it.
 */
package com.adcolony.sdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GcmListenerService;

public class AdColonyPubServicesPushGcmListenerService extends GcmListenerService {


    private static final String TAG = "AdColonyPubServicesPushGcmListenerService";

    private NotificationManagerCompat notificationManager;

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        bw.b(TAG, "OnMessageReceived", true);
        showNotification(from, bundle);
    }

    private void showNotification(String from, Bundle bundle) {

        bw.b(TAG, "gcm notification bundle=" + bundle.toString(), true);

        // Set before putExtras below, so MessagingLaunchActivity receives this flag among the
        // extras.
        bundle.putBoolean("receivedInForeground", true);

        saveNotification(bundle);
        notificationManager = NotificationManagerCompat.from(this);


        //look for notification data and extract it
        Bundle notificationBundle = bundle.getBundle("notification");


        String title = null, body = null, color = null, sound = null, icon = null;

        // Without a nested notification bundle every field stays null: no title or body is set,
        // white is kept, and the default sound and the fallback icon are used.
        if (notificationBundle != null) {
            title = notificationBundle.getString("title");

            body = notificationBundle.getString("body");

            color = notificationBundle.getString("color");

            sound = notificationBundle.getString("sound");

            icon = notificationBundle.getString("icon");
        }

        int parsedColor = Color.WHITE;
        if (color != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. White
            // is kept in that case.
            try {
                parsedColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
            }
        }

        // An iconId of -1 marks an icon that was never looked up, and getIdentifier returns 0 when
        // no resource of that name and type exists, so both count as missing below; a soundId of 0
        // likewise means no custom sound.
        int soundId = 0, iconId = -1;
        String pkgName = null;
        if (bv.aN().j() != null) {
            pkgName = bv.aN().j().getPackageName();
            if (pkgName != null) {
                if (sound != null) {
                    soundId = bv.aN().j().getResources().getIdentifier(sound, "raw", pkgName);
                }
                if (icon != null) {
                    iconId = bv.aN().j().getResources().getIdentifier(icon, "drawable", pkgName);
                }
            }
        }

        try {
            // Either kind of miss takes the icon from bv.aN().ao(), so setSmallIcon gets a value
            // from one of the two sources.
            if (iconId == -1 || iconId == 0) {
                iconId = bv.aN().ao();

            }

            //figure out where to launch the activity, then build a pending intent for that activity
            Intent launchIntent = new Intent(this, MessagingLaunchActivity.class);

            // CLEAR_TOP together with SINGLE_TOP lets an existing MessagingLaunchActivity in the
            // task receive the intent instead of a new copy being stacked on top.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            launchIntent.putExtras(bundle);

            // The notification's id as request code gives each push its own PendingIntent, so an
            // older notification keeps its own bundle.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, bv.aN().aJ(), launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            //Build the notification here

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setSmallIcon(iconId)
                    .setContentIntent(pendingIntent);


            if (title != null) {
                notificationBuilder.setContentTitle(title);
            }
            if (body != null) {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                notificationBuilder.setContentText(body);
            }
            if (soundId != 0 && pkgName != null) {
                notificationBuilder.setSound(Uri.parse("android.resource://" + pkgName + "/" + soundId));
            }
            // Color.WHITE is -1 as an int, so the default white, or a parsed "#FFFFFF", never
            // reaches setColor.
            if (parsedColor != -1) {
                notificationBuilder.setColor(parsedColor);
            }

            if (soundId == 0 || pkgName == null) {
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            }

            notificationManager.notify(bv.aN().aJ(), notificationBuilder.build());

            bv.aN().aK();
        } catch (Exception e) {
            bw.a(TAG, "Received Push Message but could not render it in the status bar: error Message ="
                    + e.getMessage(), e, false);
        }

    }

    /**
     * Builds a record only for bundles that carry an adColonyPubServices entry, stamping it with
     * the current time and storing that entry's toString(). Bundles without the entry return
     * before bv.aN().aL().b is called.
     */
    private void saveNotification(Bundle b) {
        AdColonyPubServicesPushNotification notif = new AdColonyPubServicesPushNotification();

        notif.a(System.currentTimeMillis());

        Object adColony = b.get("adColonyPubServices");
        if (adColony != null) {
            notif.b(true);
            notif.a(adColony.toString());
            notif.a(true);
        } else {
            return;
        }
        bv.aN().aL().b(notif);
    }

}
