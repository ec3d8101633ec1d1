// Stand-in for the AdColony SDK's record of a received push (the SDK is not served by the
// registry): the time, the push's AdColony payload and the two flags the listener sets.
package com.adcolony.sdk;

public class AdColonyPubServicesPushNotification {
    private long time;
    private String payload;
    private boolean flagA;
    private boolean flagB;

    void a(long time) {
        this.time = time;
    }

    void a(String payload) {
        this.payload = payload;
    }

    void a(boolean flag) {
        flagA = flag;
    }

    void b(boolean flag) {
        flagB = flag;
    }
}
