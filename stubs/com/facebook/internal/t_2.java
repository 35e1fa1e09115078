// Stand-in for the Facebook SDK's Logger (its companion's log call).
package com.facebook.internal;

import com.facebook.x;

public class t_2 {
    public static final t_2 c = new t_2();

    public void r(x behavior, String tag, String format, Object... args) {
        android.util.Log.d(tag, behavior + ": " + String.format(format, args));
    }
}
