// Stand-in for Play Services GCM's GcmListenerService (not served by the registry): a GCM message
// (an intent from the push service) is handed to onMessageReceived, its "gcm.notification.*" keys
// gathered into a "notification" bundle.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String from = data.getString("from");
        data.remove("from");
        Bundle notification = new Bundle();
        for (String key : data.keySet().toArray(new String[0])) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                notification.putString(key.substring(NOTIFICATION_PREFIX.length()), data.getString(key));
                data.remove(key);
            }
        }
        if (!notification.isEmpty()) {
            data.putBundle("notification", notification);
        }
        onMessageReceived(from, data);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
