// Stand-in for the Appodeal SDK's unified banner callback.
package com.appodeal.ads.unified;

import android.view.View;

public abstract class UnifiedBannerCallback extends UnifiedAdCallback {
    public abstract void onAdLoaded(View view, int height);

    public abstract void onAdLoaded(View view, int height,
            com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData impressionLevelData);
}
