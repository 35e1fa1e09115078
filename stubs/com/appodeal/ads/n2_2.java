// Stand-in for an Appodeal SDK (obfuscated) main-thread handler holder.
package com.appodeal.ads;

import android.os.Handler;
import android.os.Looper;

public final class n2_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
