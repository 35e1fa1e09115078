// Stand-in for AppLovin MAX's MaxAdPlacer (its lambda).
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }
}
