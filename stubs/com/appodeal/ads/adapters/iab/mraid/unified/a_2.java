// Stand-in for the Appodeal MRAID adapter's ad parameters.
package com.appodeal.ads.adapters.iab.mraid.unified;

public final class a_2 {
    public final Object b, c, d;
    public final String e;
    public final Object f, g, h, i, j, k, l, m;

    public a_2(Object b, Object c, Object d, String e, Object f, Object g, Object h, Object i, Object j,
               Object k, Object l, Object m) {
        this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
        this.h = h; this.i = i; this.j = j; this.k = k; this.l = l; this.m = m;
    }
}
