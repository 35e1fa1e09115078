// Stand-in for the Appodeal SDK's full-screen ad callback.
package com.appodeal.ads.unified;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

public abstract class UnifiedFullscreenAdCallback extends UnifiedAdCallback {
    public abstract void onAdLoaded();

    public abstract void onAdLoaded(ImpressionLevelData impressionLevelData);

    public abstract void onAdShown();

    public abstract void onAdClosed();
}
