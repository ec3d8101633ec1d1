// Stand-in for AdColony's reward (see AdColony): the app reads nothing from it.
package com.adcolony.sdk;

public class AdColonyReward {
}
