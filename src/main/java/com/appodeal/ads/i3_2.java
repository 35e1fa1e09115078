package com.appodeal.ads;

/**
 * Outlined string helpers.
 */
public final class i3_2 {
    /** b + c; a is not used. */
    public static String m(String a, String b, String c) {
        return b + c;
    }

    /** Runs the wrapped task (used by app.core.MultiTargetCallback.show). */
    public static void v(Runnable task) {
        task.run();
    }
}
