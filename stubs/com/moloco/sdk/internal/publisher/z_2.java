// Stand-in for an obfuscated SDK class (here the RuStore products side of the store bridge).
package com.moloco.sdk.internal.publisher;

import purchases.EventTracker;

public final class z_2 {
    public Object c_3;

    public z_2(EventTracker tracker) {
        c_3 = new store.PaylibService();
    }
}
