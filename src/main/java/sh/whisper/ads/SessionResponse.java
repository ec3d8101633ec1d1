/*
 * Parsed reply to session/init; missing fields leave the wait time at 0 and urls null.
 */
package sh.whisper.ads;

import com.google.gson.annotations.SerializedName;

class SessionResponse {
    @SerializedName("viewed_wait_time") private long viewedWaitTime;
    @SerializedName("urls") private String[] urls;

    long getViewedWaitTime() {
        return viewedWaitTime;
    }

    String[] getUrls() {
        return urls;
    }
}
