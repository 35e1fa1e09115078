// Stand-in for Coil's strong memory cache.
package imagecache;

import android.graphics.Bitmap;
import coil.memory.MemoryCache;
import java.util.Map;

public interface StrongCache {
    CachedValue get(MemoryCache.Key key);

    void put(MemoryCache.Key key, Bitmap bitmap, Map<?, ?> extras);
}
