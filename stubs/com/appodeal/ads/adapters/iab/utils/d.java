// Stand-in for the Appodeal IAB adapter's URL opener: it hands the URL to an Activity that can view it, then runs the follow-up.
package com.appodeal.ads.adapters.iab.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class d {
    private d() {
    }

    public static void f(Context context, String url, Runnable onDone) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException ignored) {
        }
        onDone.run();
    }
}
