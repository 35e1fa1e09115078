// Stand-in for the Appodeal MRAID adapter's listener holder; b gets the click events.
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.adapters.iab.utils.a_2;

public class f {
    public ClickListener b;

    public interface ClickListener {
        void onAdClicked(a_2 event);
    }
}
