// Stand-in for AdColony's reward listener (see AdColony): told when a shown ad earns its reward.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
