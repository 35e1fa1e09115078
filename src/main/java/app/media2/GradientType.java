/*
 * Three gradient kinds. Each carries the lowercase string key that getKey returns.
 */
package app.media2;

import app.util2.Keyed;

public enum GradientType implements Keyed {
    Linear("linear"),
    Radial("radial"),
    Bilinear("bilinear");

    public final String key;

    GradientType(String str) {
        this.key = str;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
