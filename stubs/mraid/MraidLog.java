// Stand-in for the MRAID SDK's logger.
package mraid;

import android.util.Log;

public final class MraidLog {
    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
