// Stand-in for an Appodeal adapter's native ad built from a Mintegral campaign (R8-renamed).
package com.appodeal.ads.adapters.meta.native_ad;

import com.appodeal.ads.MediaAssets;
import com.appodeal.ads.unified.UnifiedNativeAd;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

public class b_2 extends UnifiedNativeAd {
    public final Campaign campaign;
    public final UnifiedNativeCallback callback;
    public final MBNativeHandler handler;
    public final String title, description, callToAction;
    public final MediaAssets mediaAssets;
    public final Float rating;

    public b_2(Campaign campaign, UnifiedNativeCallback callback, MBNativeHandler handler, String title,
               String description, String callToAction, MediaAssets mediaAssets, Float rating) {
        this.campaign = campaign;
        this.callback = callback;
        this.handler = handler;
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.mediaAssets = mediaAssets;
        this.rating = rating;
    }
}
