package sh.whisper.ads;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One bid from the bidding service: the targeting that lets its line item win an ad request, and
 * the creative and pixels a won bid is shown and counted with.
 */
class Bid {
    @SerializedName("id") private String id;
    @SerializedName("placement_id") private String placementId;
    @SerializedName("domain") private String domain;
    @SerializedName("targeting") private JsonObject targeting;
    @SerializedName("creative") private String creative;
    @SerializedName("impression_pixels") private String[] impressionPixels;
    @SerializedName("view_pixels") private String[] viewPixels;
    @SerializedName("click_pixels") private String[] clickPixels;

    String getId() {
        return id;
    }

    String getPlacementId() {
        return placementId;
    }

    String getDomain() {
        return domain;
    }

    JsonObject getTargeting() {
        return targeting;
    }

    String getCreative() {
        return creative;
    }

    String[] getImpressionPixels() {
        return impressionPixels;
    }

    String[] getViewPixels() {
        return viewPixels;
    }

    String[] getClickPixels() {
        return clickPixels;
    }
}
