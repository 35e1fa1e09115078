// Stand-in for Coil's successful image result.
package requests;

import android.graphics.drawable.Drawable;
import coil.memory.MemoryCache;

public class SuccessfulResult {
    public final Drawable drawable;
    public final LoadRequest request;
    public final int dataSource;
    public final MemoryCache.Key memoryCacheKey;
    public final String diskCacheKey;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;

    public SuccessfulResult(Drawable drawable, LoadRequest request, int dataSource, MemoryCache.Key memoryCacheKey,
            String diskCacheKey, boolean isSampled, boolean isPlaceholderCached) {
        this.drawable = drawable;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }
}
