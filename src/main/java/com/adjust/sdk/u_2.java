/*
 * Forwards single calls to the window-inset, process-exit and media-route platform APIs. Each
 * wrapper takes the receiver object as an argument and returns what the platform call returns.
 */
package com.adjust.sdk;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.view.Window;
import android.view.WindowInsetsController;

import com.google.android.gms.internal.ads.zzgtd;

import java.util.List;

// Thin static wrappers around newer platform APIs.
public abstract class u_2 {
    public static void s(Window window) {
        // Passing false lays the window content out behind the system bars instead of insetting
        // it.
        window.setDecorFitsSystemWindows(false);
    }

    public static void t(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void p() {}

    public static List n(ActivityManager activityManager, String packageName) {
        // Pid 0 matches every process of the package, and a limit of 1 returns only the latest
        // exit record; o() takes the limit from its caller.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    public static List o(ActivityManager activityManager, String packageName, int maxNum) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, maxNum);
    }

    public static RouteDiscoveryPreference.Builder h(zzgtd preferredFeatures) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, false);
    }

    public static void r(RouteDiscoveryPreference.Builder discoveryPreferenceBuilder) {
        discoveryPreferenceBuilder.build();
    }
}
