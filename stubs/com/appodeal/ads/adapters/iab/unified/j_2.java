// Stand-in for the Appodeal IAB adapter's ad holder with its message handler.
package com.appodeal.ads.adapters.iab.unified;

import android.os.Handler;

public final class j_2 {
    public Handler f;
}
