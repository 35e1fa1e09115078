// Stand-in for the Appodeal VAST adapter's ad parameters.
package com.appodeal.ads.adapters.iab.vast.unified;

public final class c {
    public final Object b;
    public final String c;
    public final Object d, e, f, g, h;

    public c(Object b, String c, Object d, Object e, Object g, Object f, Object h) {
        this.b = b; this.c = c; this.d = d; this.e = e; this.g = g; this.f = f; this.h = h;
    }
}
