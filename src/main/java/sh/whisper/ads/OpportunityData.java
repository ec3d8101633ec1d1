/*
 * Device, location and user signals sent as the opportunity_data object of a bid request.
 * Primitive fields are always serialized, so an unset age or position goes out as 0, while null
 * strings are left out by the client's Gson.
 */
package sh.whisper.ads;

import com.google.gson.annotations.SerializedName;

class OpportunityData {
    @SerializedName("age") private int age;
    @SerializedName("gender") private String gender;
    @SerializedName("latitude") private double latitude;
    @SerializedName("longitude") private double longitude;
    @SerializedName("location_source") private String locationSource;
    @SerializedName("aaid") private String aaid;
    @SerializedName("limited_ad_tracking") private boolean limitedAdTracking;
    @SerializedName("carrier") private String carrier;
    @SerializedName("platform") private String platform;
    @SerializedName("device_sha1") private String deviceSha1;
    @SerializedName("device_md5") private String deviceMd5;

    public OpportunityData() {}

    /**
     * Parameters come in a different order from the fields, and neighbours share types, such as
     * the two coordinates and the aaid and hash strings, so swapped arguments compile without
     * error.
     */
    OpportunityData(double latitude, double longitude, String locationSource,
                    String platform, String aaid, String deviceSHA1, String deviceMD5,
                    boolean limitAdTracking, String carrier, String gender, int age) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationSource = locationSource;
        this.platform = platform;
        this.aaid = aaid;

        this.deviceSha1 = deviceSHA1;
        this.deviceMd5 = deviceMD5;
        this.limitedAdTracking = limitAdTracking;
        this.carrier = carrier;

        this.gender = gender;
        this.age = age;

    }
}
