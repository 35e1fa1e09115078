// Stand-in for Amazon APS's Aps entry point (its R8-renamed init lambdas).
package com.amazon.aps.ads;

import android.content.Context;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;

public final class Aps {
    private Aps() {
    }

    public static void b(ApsInitConfig config, ApsInitializationListener listener, ApsInitializationStatus status) {
        listener.onInitializationCompleted(status);
    }

    /** Nothing is initialised offline: no result. */
    public static Object c(Context context, String appKey) {
        return null;
    }
}
