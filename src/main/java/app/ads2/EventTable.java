/*
 * Stores two counts given at construction as rows and columns, plus three empty insertion-ordered
 * collections, two maps and a set, for callers to fill.
 */
package app.ads2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EventTable {
    public final int rows;
    public final int columns;
    public final LinkedHashMap entries;
    public final LinkedHashMap byName;
    public final LinkedHashSet keys;

    public EventTable(int totalItems, int itemsPerHost) {
        this.rows = totalItems;
        this.columns = itemsPerHost;
        this.entries = new LinkedHashMap();
        this.byName = new LinkedHashMap();
        this.keys = new LinkedHashSet();
    }
}
