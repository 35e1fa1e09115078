// Stand-in for Coil's weak memory-cache entry.
package imagecache;

import java.lang.ref.WeakReference;
import java.util.Map;

public class WeakEntry {
    public final WeakReference<Object> bitmapRef;
    public final Map<String, Object> extras;

    public WeakEntry(WeakReference<Object> bitmapRef, Map<String, Object> extras) {
        this.bitmapRef = bitmapRef;
        this.extras = extras;
    }
}
