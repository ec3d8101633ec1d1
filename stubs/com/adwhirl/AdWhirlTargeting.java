// Stand-in for AdWhirl's ad targeting settings (an ad service, not served by the registry).
package com.adwhirl;

public class AdWhirlTargeting {
    private static String keywords;
    private static boolean testMode;

    public static void setKeywords(String keywords) {
        AdWhirlTargeting.keywords = keywords;
    }

    public static void setTestMode(boolean testMode) {
        AdWhirlTargeting.testMode = testMode;
    }
}
