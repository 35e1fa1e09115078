// Stand-in for an ad SDK's loaded-ad registry.
package registry;

import java.util.concurrent.ConcurrentHashMap;

public class AdRegistry {
    public final ConcurrentHashMap<Object, Object> loadedAds = new ConcurrentHashMap<>();
}
