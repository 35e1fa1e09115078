// Stand-in for an ad SDK's file cache.
package cache;

import java.io.File;

public final class CacheManager {
    private final File dir;

    public CacheManager(File dir) {
        this.dir = dir;
    }

    public File cacheFile(String key) {
        File file = new File(dir, key);
        return file.exists() ? file : null;
    }
}
