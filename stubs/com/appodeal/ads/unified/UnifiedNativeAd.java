// Stand-in for the Appodeal SDK's native ad base.
package com.appodeal.ads.unified;

public abstract class UnifiedNativeAd {
}
