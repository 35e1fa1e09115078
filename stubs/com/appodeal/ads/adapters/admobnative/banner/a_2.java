// Stand-in for an R8-merged GMA banner listener (SCAR banner roles 2 and 3).
package com.appodeal.ads.adapters.admobnative.banner;

import com.google.android.gms.ads.AdListener;

public final class a_2 extends AdListener {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
