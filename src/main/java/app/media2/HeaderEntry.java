/*
 * Pairs a required name with a map of values. A null name throws a NullPointerException at
 * construction.
 */
package app.media2;

import java.util.Map;

public final class HeaderEntry {
    public final String name;
    public final Map values;

    public HeaderEntry(String name, Map map) {
        name.getClass();
        this.name = name;
        this.values = map;
    }
}
