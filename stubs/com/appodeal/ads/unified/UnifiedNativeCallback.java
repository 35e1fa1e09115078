// Stand-in for the Appodeal SDK's native callback.
package com.appodeal.ads.unified;

public abstract class UnifiedNativeCallback extends UnifiedAdCallback {
    public abstract void onAdLoaded(UnifiedNativeAd ad);
}
