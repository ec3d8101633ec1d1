// Stand-in for AdColony's interstitial ad (see AdColony): shown once, then expired; the reward
// listener hears of it once it has played.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private boolean expired;

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdColony.rewardListener != null) {
                    AdColony.rewardListener.onReward(new AdColonyReward());
                }
            }
        });
        return true;
    }

    public boolean isExpired() {
        return expired;
    }
}
