// Stand-in for the Meta Audience Network banner view.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration config) {
        view.onConfigurationChanged(config);
    }
}
