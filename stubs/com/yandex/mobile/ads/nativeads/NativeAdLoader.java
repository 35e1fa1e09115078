// Stand-in for the Yandex Mobile Ads SDK's native loader.
package com.yandex.mobile.ads.nativeads;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }
}
