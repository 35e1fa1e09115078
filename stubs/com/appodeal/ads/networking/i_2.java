// Stand-in for the Appodeal services config.
package com.appodeal.ads.networking;

public final class i_2 {
    public final e a;
    public final d b;
    public final f c;
    public final g d;
    public final h e;

    public i_2(e appsflyer, d adjust, f facebook, g firebase, h sentry) {
        this.a = appsflyer; this.b = adjust; this.c = facebook; this.d = firebase; this.e = sentry;
    }
}
