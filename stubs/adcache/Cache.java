// Stand-in for the Unity SCAR adapter's loaded-ad cache.
package adcache;

import java.util.concurrent.ConcurrentHashMap;

public class Cache {
    public final Object map = new ConcurrentHashMap<>();
}
