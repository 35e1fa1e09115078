// Stand-in for R8-outlined API 34 activity-transition calls.
package com.google.android.material.color;

import android.app.Activity;

public final class a_2 {
    public static void n(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    public static void A(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }
}
