// Stand-in for Volley's VolleyLog (R8-renamed): verbose flag, verbose and error log.
package b0;

import android.util.Log;

public final class h0_2 {
    public static boolean a = Log.isLoggable("Volley", Log.VERBOSE);

    public static void b(String format, Object... args) {
        if (a) Log.v("Volley", String.format(java.util.Locale.US, format, args));
    }

    public static void c(String format, Object... args) {
        Log.e("Volley", String.format(java.util.Locale.US, format, args));
    }
}
