// Stand-in for the Appodeal SDK's MREC callback.
package com.appodeal.ads.unified;

import android.view.View;

public abstract class UnifiedMrecCallback extends UnifiedAdCallback {
    public abstract void onAdLoaded(View view);

    public abstract void onAdLoaded(View view,
            com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData impressionLevelData);
}
