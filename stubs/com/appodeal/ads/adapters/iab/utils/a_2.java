// Stand-in for the Appodeal IAB adapter's ad-event value.
package com.appodeal.ads.adapters.iab.utils;

public final class a_2 {
    public final Object source;
    public final b_2 callback;
    public final android.content.Context context;

    public a_2(Object source, b_2 callback, android.content.Context context) {
        this.source = source;
        this.callback = callback;
        this.context = context;
    }
}
