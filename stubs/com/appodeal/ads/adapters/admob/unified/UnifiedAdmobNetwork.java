// Stand-in for Appodeal's AdMob network adapter (only its GMA error mapping is used).
package com.appodeal.ads.adapters.admob.unified;

import com.appodeal.ads.networking.LoadingError;
import com.google.android.gms.ads.LoadAdError;

public final class UnifiedAdmobNetwork {
    private UnifiedAdmobNetwork() {
    }

    /** GMA code 3 (no fill) is NoFill; anything else, or no error, is InternalError. */
    public static LoadingError mapError(LoadAdError error) {
        return error != null && error.getCode() == 3 ? LoadingError.NoFill : LoadingError.InternalError;
    }
}
