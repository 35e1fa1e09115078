// Stand-in for the Appodeal SDK's interstitial callback.
package com.appodeal.ads.unified;

public abstract class UnifiedInterstitialCallback extends UnifiedFullscreenAdCallback {
}
