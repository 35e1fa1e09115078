// Stand-in for an Appodeal SDK (obfuscated) ad-type controller.
package com.appodeal.ads;

import android.content.Context;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

public class s_2 {
    public AdType f_3;
    public f6_2 current;
    public int y;
    public double w;
    public double x;
    public double lastResult;

    public f6_2 t() {
        return current;
    }

    public void p(Context context) {
        current = new f6_2();
    }

    public double v() {
        return lastResult;
    }
}
