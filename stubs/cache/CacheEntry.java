// Stand-in for Coil's weak bitmap cache entry.
package cache;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class CacheEntry {
    public final int hash;
    public final WeakReference reference;
    public final int sizeBytes;

    /**
     * Drops the extras map, which Coil's entry keeps.
     */
    public CacheEntry(int hash, WeakReference reference, Map extras, int sizeBytes) {
        this.hash = hash;
        this.reference = reference;
        this.sizeBytes = sizeBytes;
    }
}
