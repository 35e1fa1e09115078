// Stand-in for AppLovin MAX's MaxNativeAdView (its lambda).
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView view) {
    }
}
