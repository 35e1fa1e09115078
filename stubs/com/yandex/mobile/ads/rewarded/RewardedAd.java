// Stand-in for the Yandex Mobile Ads SDK's loaded rewarded ad (never handed out: no fill).
package com.yandex.mobile.ads.rewarded;

public interface RewardedAd {
}
