// Stand-in for an Appodeal SDK-internal list adapter of its debug screen.
package com.appodeal.ads.utils.debug;

import android.content.Context;
import android.widget.ArrayAdapter;

public class c extends ArrayAdapter<Object> {
    public c(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
