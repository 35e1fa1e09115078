/*
 * Four interpolation curves. Each has the snake-case key that getKey returns, such as ease_in_out
 * for EaseInOut.
 */
package app.media2;

import app.util2.Keyed;

public enum Interpolation implements Keyed {
    Linear("linear"),
    EaseIn("ease_in"),
    EaseOut("ease_out"),
    EaseInOut("ease_in_out");

    public final String key;

    Interpolation(String str2) {
        this.key = str2;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
