// Stand-in for the Appodeal IronSource adapter's network object.
package com.appodeal.ads.adapters.ironsource;

import com.appodeal.ads.networking.LoadingError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class IronSourceNetwork {
    private static final AtomicBoolean initialized = new AtomicBoolean();

    public static AtomicBoolean b() {
        return initialized;
    }

    // IronSource code 509 means no ads to show.
    public static LoadingError mapError(int code) {
        return code == 509 ? LoadingError.NoFill : LoadingError.InternalError;
    }
}
