// Stand-in for the Appodeal Yandex rewarded adapter (R8-renamed); b is the loaded ad.
package com.appodeal.ads.adapters.yandex.rewarded_video;

public class b_2 {
    public com.yandex.mobile.ads.rewarded.RewardedAd b;
}
