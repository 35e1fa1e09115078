// Stand-in for an Appodeal adapter's Yandex native-ad load listener (R8-renamed).
package com.appodeal.ads.adapters.bidmachine.native_ad;

public abstract class a_2 implements com.yandex.mobile.ads.nativeads.NativeAdLoadListener {
}
