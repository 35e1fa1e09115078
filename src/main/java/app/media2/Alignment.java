/*
 * Three horizontal alignment constants. Each stores a weight given per constant and a string key,
 * which getKey returns.
 */
package app.media2;

import app.util2.Keyed;

public enum Alignment implements Keyed {
    Left("left", 3),
    Center("center", 1),
    Right("right", 5);

    public final int weight;
    public final String key;

    Alignment(String str2, int i) {
        this.key = str2;
        this.weight = i;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
