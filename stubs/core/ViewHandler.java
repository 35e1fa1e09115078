// Stand-in for BidMachine's Utils (URL check and main-thread post).
package core;

import android.webkit.URLUtil;

public final class ViewHandler {
    private ViewHandler() {
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }
}
