/*
 * Parsed reply to a bid request; bids stays null when the reply omits it.
 */
package sh.whisper.ads;

import com.google.gson.annotations.SerializedName;

class BidResponse {
    @SerializedName("bids") private Bid[] bids;

    Bid[] getBids() {
        return bids;
    }
}
