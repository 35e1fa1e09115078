package app.viewtext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import crashguard.CrashGuard;

public final class SearchHints {

    public final String key;
    public final String label;

    /**
     * Holds the list passed to the constructor as given; later changes by that caller show up in
     * getItems copies.
     */
    public final List items;

    /**
     * Shared by all instances; a CopyOnWriteArraySet lets listeners be added or removed while
     * another thread iterates.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    public SearchHints(String key, List<String> items, String label) {
        this.key = key;
        this.label = label;
        this.items = items;
    }

    public static final CopyOnWriteArraySet getListeners() {
        // Returns null when this class is in CrashGuard.disabled.
        if (CrashGuard.disabled.contains(SearchHints.class)) return null;
        try {
            return listeners;
        } catch (Throwable t) { CrashGuard.log(SearchHints.class, t); return null; }
    }

    // Returns a copy so callers can't change the stored list.
    public final ArrayList getItems() {
        if (CrashGuard.disabled.contains(this)) return null;
        try {
            return new ArrayList((Collection) items);
        } catch (Throwable t) { CrashGuard.log(this, t); return null; }
    }

    public final String getKey() {
        if (CrashGuard.disabled.contains(this)) return null;
        try {
            return key;
        } catch (Throwable t) { CrashGuard.log(this, t); return null; }
    }
}
