/*
 * Holds a SharedPreferences instance; the constructor throws NullPointerException when given null.
 */
package app.ads2;

import android.content.SharedPreferences;

public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(SharedPreferences sharedPreferences) {
        sharedPreferences.getClass();
        this.prefs = sharedPreferences;
    }
}
