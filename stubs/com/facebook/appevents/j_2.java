// Stand-in for R8-merged SDK helpers: LevelPlay revenue and error mapping for Appodeal.
package com.facebook.appevents;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.networking.LoadingError;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class j_2 {
    /** The stand-in ad info carries no revenue, so there is no impression-level data. */
    public static ImpressionLevelData c(LevelPlayAdInfo info) {
        return null;
    }

    public static void f(String message, Object extra) {
        android.util.Log.d("Appodeal", message);
    }

    public static LoadingError d(LevelPlayAdError error) {
        return LoadingError.InternalError;
    }
}
