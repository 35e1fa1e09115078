/*
 * Two visibility events, Appear and Disappear. getKey returns the lowercase keys appear and
 * disappear.
 */
package app.media2;

import app.util2.Keyed;

public enum Visibility implements Keyed {
    Appear("appear"),
    Disappear("disappear");

    public final String key;

    Visibility(String str) {
        this.key = str;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
