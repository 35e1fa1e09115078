// Stand-in for the Appodeal SDK's entry point: nothing is ever cached or shown (no fill).
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {
    }

    public static void initialize(Context context, String appKey, int adTypes) {
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /** No fill: nothing gets cached. */
    public static void cache(Activity activity, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    /** Returns whether an ad was shown; with nothing loaded it never is. */
    public static boolean show(Activity activity, int adTypes) {
        return isLoaded(adTypes);
    }

    private static String frameworkName;
    private static String engineVersion;
    private static long segmentId;

    /** The plugin framework set by the app; none is set here. */
    public static String getFrameworkName() {
        return frameworkName;
    }

    public static String getEngineVersion() {
        return engineVersion;
    }

    public static long getSegmentId() {
        return segmentId;
    }
}
