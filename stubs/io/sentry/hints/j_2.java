// Stand-in for an Appodeal R8-merged helper: network lookup by name.
package io.sentry.hints;

import com.appodeal.ads.initializing.g;

public class j_2 {
    public static g e(String name) {
        for (g network : g.values()) {
            if (network.name().equalsIgnoreCase(name)) return network;
        }
        return null;
    }
}
