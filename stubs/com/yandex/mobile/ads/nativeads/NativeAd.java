// Stand-in for the Yandex Mobile Ads SDK's loaded native ad (never handed out: no fill).
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
}
