/*
 * JSON body of a bid request, written by Gson under the snake_case names; the static
 * globalTestParams is not serialized itself but is copied into each request's test_params.
 */
package sh.whisper.ads;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

class BidRequest {
    @SerializedName("app_name") private String appName;
    @SerializedName("uid") private String uid;
    @SerializedName("ad_unit") private String adUnit;
    @SerializedName("opportunity_data") private OpportunityData opportunityData;
    @SerializedName("auction_timeout") private long auctionTimeout;
    @SerializedName("test_params") private JsonObject testParams;

    private static JsonObject globalTestParams;

    public BidRequest() {}

    BidRequest(String appName, String uid, String adUnit) {
        this.appName = appName;
        this.uid = uid;
        this.adUnit = adUnit;
        this.testParams = globalTestParams;
    }

    static void setGlobalTestParams(JsonObject globalTestParams) {
        BidRequest.globalTestParams = globalTestParams;
    }

    void setAuctionTimeout(long auctionTimeout) {
        this.auctionTimeout = auctionTimeout;
    }

    void setOpportunityData(OpportunityData opportunityData) {
        this.opportunityData = opportunityData;
        // Copied again here, so a change to the global test params made after construction is
        // picked up once opportunity data is set.
        this.testParams = globalTestParams;
    }
}
