// Stand-in for the Appodeal VAST adapter's listener holder; a gets the click events.
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.adapters.iab.utils.a_2;

public class b_2 {
    public ClickListener a;

    public interface ClickListener {
        void onAdClicked(a_2 event);
    }
}
