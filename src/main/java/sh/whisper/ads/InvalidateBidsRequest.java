/*
 * Body for bids/invalidate, wrapping the list under "bids"; the client's Gson leaves out any
 * creative String or pixel array fields.
 */
package sh.whisper.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class InvalidateBidsRequest {
    @SerializedName("bids") private ArrayList<Bid> bids;

    InvalidateBidsRequest(ArrayList<Bid> bids) {
        this.bids = bids;
    }

    ArrayList<Bid> getBids() {
        return bids;
    }
}
