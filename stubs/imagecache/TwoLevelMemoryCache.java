// Stand-in for Coil's two-level memory cache.
package imagecache;

public class TwoLevelMemoryCache {
    public StrongCache strongCache;
    public final WeakCache weakCache = new WeakCache();
}
