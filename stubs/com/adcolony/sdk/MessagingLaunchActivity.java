// Stand-in for the AdColony SDK's screen opened by a tap on a push notification (the SDK is not
// served by the registry): notes the push and opens the app's launch screen, if it has one.
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MessagingLaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bw.b("MessagingLaunchActivity", "push opened: " + getIntent().getExtras(), true);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
