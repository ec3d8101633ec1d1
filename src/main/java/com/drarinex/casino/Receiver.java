/*
 * Records where the app was installed from: on each install broadcast it URL-decodes the
 * "referrer" extra, searches it for "admob", and stores 1 or 0 as "installSource" in the private
 * "com.drarinex.casino" preferences.
 */
package com.drarinex.casino;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.net.URLDecoder;

public class Receiver extends BroadcastReceiver {
    GoogleAnalyticsTracker tracker;

    @Override
    public void onReceive(Context context, Intent intent) {
        String rawReferrer = intent.getStringExtra("referrer");
        // A missing referrer counts as a non-AdMob install
        String referrer;
        try {
            // Decoding first lets an encoded referrer such as "utm_source%3Dadmob" still match the
            // search below.
            referrer = rawReferrer == null ? "" : URLDecoder.decode(rawReferrer);
        } catch (IllegalArgumentException e) {
            // Malformed percent escapes: match against the referrer as received
            referrer = rawReferrer;
        }
        // The search is case-sensitive, so "AdMob" alone falls to the 0 branch.
        int i = referrer.indexOf("admob");
        if (i != -1) {
            Log.e("Admob", "Install");
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.drarinex.casino", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEdit = sharedPreferences.edit();
            prefEdit.putInt("installSource", 1);
            // commit() writes synchronously, so the value is stored before onReceive returns.
            prefEdit.commit();

        } else {
            Log.e("Other", "Install");
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.drarinex.casino", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEdit = sharedPreferences.edit();
            // Each broadcast overwrites the earlier value, so the latest referrer decides
            // installSource.
            prefEdit.putInt("installSource", 0);
            prefEdit.commit();

        }

    }
}
