// Stand-in for the Fyber Inneractive SDK's (obfuscated) logger.
package com.fyber.inneractive.sdk.ignite;

public class k_2 {
    public void d(String message, Object... args) {
        android.util.Log.d("Inneractive", String.format(message, args));
    }

    public void w(String message, Object... args) {
        android.util.Log.w("Inneractive", String.format(message, args));
    }

    public void e(String message, Object... args) {
        android.util.Log.e("Inneractive", String.format(message, args));
    }
}
