// Stand-in for the Appodeal SDK's unified ad callback.
package com.appodeal.ads.unified;

import com.appodeal.ads.networking.LoadingError;

public abstract class UnifiedAdCallback {
    public abstract void onAdClicked();

    public abstract void onAdLoadFailed(LoadingError error);

    public abstract void printError(String message, Object code);

    public abstract void onAdExpired();

    public abstract void onAdShowFailed(com.appodeal.ads.ShowError error);

    public abstract void onAdRevenueReceived(
            com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData impressionLevelData);
}
