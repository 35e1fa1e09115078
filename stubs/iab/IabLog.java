// Stand-in for the IAB SDK's logger.
package iab;

import android.util.Log;

public final class IabLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
