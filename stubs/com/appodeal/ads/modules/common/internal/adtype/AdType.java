// Stand-in for the Appodeal SDK's ad-type enum.
package com.appodeal.ads.modules.common.internal.adtype;

public enum AdType {
    Interstitial, Video, Rewarded, Banner, Mrec, Native
}
