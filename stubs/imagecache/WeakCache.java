// Stand-in for Coil's weak memory cache.
package imagecache;

import java.util.LinkedHashMap;

public class WeakCache {
    public final LinkedHashMap<Object, Object> cache = new LinkedHashMap<>();
    public int operationsSinceCleanUp;

    public void cleanUp() {
        operationsSinceCleanUp = 0;
    }
}
