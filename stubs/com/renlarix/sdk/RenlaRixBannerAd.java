// Stand-in for the RenlaRix SDK's banner (MREC) ad view.
package com.renlarix.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class RenlaRixBannerAd extends FrameLayout {
    public RenlaRixBannerAd(Context context) {
        super(context);
    }

    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdError(AdError error);

        void onAdRendered();

        void onAdClicked();

        void onAdExpired();

        void onAdExpanded();

        void onAdCollapsed();
    }
}
