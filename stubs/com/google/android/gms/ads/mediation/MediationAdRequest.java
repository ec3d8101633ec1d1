// Stand-in for Play Services ads' MediationAdRequest (not served by the registry): what a
// mediated ad request tells a custom event; nothing the app reads.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
