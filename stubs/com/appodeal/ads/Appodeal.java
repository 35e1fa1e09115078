// Stand-in for the Appodeal SDK's entry point: no fill unless a test gives one; callbacks come on the main thread.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static int fill;
    private static int loaded;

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

    /** Test-only: the next cache of these ad types loads an ad. */
    public static void fillNextCache(int adTypes) {
        fill |= adTypes;
    }

    /** Loads the types a test gave a fill for; every other type fails to load (no fill). */
    public static void cache(Activity activity, int adTypes) {
        loaded |= adTypes & fill;
        fill &= ~adTypes;
        new Handler(Looper.getMainLooper()).post(() -> {
            if ((adTypes & INTERSTITIAL) != 0) {
                if (isLoaded(INTERSTITIAL)) interstitialCallbacks.onInterstitialLoaded(false);
                else interstitialCallbacks.onInterstitialFailedToLoad();
            }
            if ((adTypes & REWARDED_VIDEO) != 0) {
                if (isLoaded(REWARDED_VIDEO)) rewardedVideoCallbacks.onRewardedVideoLoaded(false);
                else rewardedVideoCallbacks.onRewardedVideoFailedToLoad();
            }
        });
    }

    public static boolean isLoaded(int adTypes) {
        return (loaded & adTypes) != 0;
    }

    /** Plays the loaded ads of these types through the callbacks; returns whether one was shown. */
    public static boolean show(Activity activity, int adTypes) {
        int shown = loaded & adTypes;
        loaded &= ~shown;
        new Handler(Looper.getMainLooper()).post(() -> {
            if ((shown & INTERSTITIAL) != 0) {
                interstitialCallbacks.onInterstitialShown();
                interstitialCallbacks.onInterstitialClosed();
            }
            if ((shown & REWARDED_VIDEO) != 0) {
                rewardedVideoCallbacks.onRewardedVideoShown();
                rewardedVideoCallbacks.onRewardedVideoFinished(0, "");
                rewardedVideoCallbacks.onRewardedVideoClosed(true);
            }
        });
        return shown != 0;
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
