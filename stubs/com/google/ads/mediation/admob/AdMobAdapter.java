// Stand-in for the Google Mobile Ads AdMob mediation adapter class (used only as a network-extras key).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
