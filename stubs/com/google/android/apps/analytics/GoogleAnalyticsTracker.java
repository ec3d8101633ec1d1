// Stand-in for the old Google Analytics tracker (not served by the registry); Receiver only
// declares a field of this type.
package com.google.android.apps.analytics;

public class GoogleAnalyticsTracker {
}
