// Stand-in for AdWhirl's network adapter settings (an ad service, not served by the registry).
package com.adwhirl.adapters;

public class AdWhirlAdapter {
    private static String appName;
    private static String companyName;
    private static String channel;

    public static void setGoogleAdSenseAppName(String appName) {
        AdWhirlAdapter.appName = appName;
    }

    public static void setGoogleAdSenseCompanyName(String companyName) {
        AdWhirlAdapter.companyName = companyName;
    }

    public static void setGoogleAdSenseChannel(String channel) {
        AdWhirlAdapter.channel = channel;
    }
}
