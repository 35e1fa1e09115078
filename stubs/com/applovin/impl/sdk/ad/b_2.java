// Stand-in for an R8-renamed AppLovin ad type (its click-tracking lambda).
package com.applovin.impl.sdk.ad;

import android.view.MotionEvent;

import com.applovin.impl.h5;

public class b_2 {
    public static Object x(b_2 ad, MotionEvent event, h5 value) {
        return value;
    }
}
