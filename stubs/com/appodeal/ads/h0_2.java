// Stand-in for an Appodeal SDK (obfuscated) service locator.
package com.appodeal.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class h0_2 {
    public static final Lazy d_3 = LazyKt.lazy(e4_2::new);
}
