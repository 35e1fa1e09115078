// Stand-in for the media player's parse-warning logger.
package parsing;

import android.util.Log;

public final class ParseErrors {
    public static void report(String message) {
        Log.w("WebvttParser", message);
    }
}
