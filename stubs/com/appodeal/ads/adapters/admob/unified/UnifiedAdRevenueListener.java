// Stand-in for Appodeal's AdMob adapter paid-event listener (revenue reports go to the Appodeal core).
package com.appodeal.ads.adapters.admob.unified;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class UnifiedAdRevenueListener implements OnPaidEventListener {
    private final UnifiedAdCallback callback;
    private final ResponseInfo responseInfo;

    public UnifiedAdRevenueListener(UnifiedAdCallback callback, ResponseInfo responseInfo) {
        this.callback = callback;
        this.responseInfo = responseInfo;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
    }
}
