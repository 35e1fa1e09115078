// Stand-in for Google Mobile Ads' AdManagerAdView.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    /** An obfuscated static of the SDK class; reading it only checks that the class is linked. */
    public static int b;

    public AdManagerAdView(Context context) {
        super(context);
    }
}
