// Stand-in for Google Mobile Ads' MobileAds entry point.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** The stand-in is no real SDK release: it reports version 0.0.0. */
    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
