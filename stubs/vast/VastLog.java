// Stand-in for BidMachine's VAST logger.
package vast;

import android.util.Log;

public final class VastLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
