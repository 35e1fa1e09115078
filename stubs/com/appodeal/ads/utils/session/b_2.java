// Stand-in for the Appodeal session record.
package com.appodeal.ads.utils.session;

public final class b_2 {
    public final int a;
    public final String b;
    public final long c, d, e, f, g, h, i;

    public b_2(int id, String uuid, long startTs, long startTsM, long uptime, long uptimeM, long g, long h, long i) {
        this.a = id; this.b = uuid; this.c = startTs; this.d = startTsM;
        this.e = uptime; this.f = uptimeM; this.g = g; this.h = h; this.i = i;
    }
}
