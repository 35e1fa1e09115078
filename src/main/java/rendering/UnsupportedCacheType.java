/*
 * Supplies a lazily built log message naming an unsupported cache type; get returns the same text
 * for every variant and calls name() on the stored type, so that type must be non-null.
 */
package rendering;

import io.bidmachine.protobuf.rendering.Rendering;

import supplier.MessageSupplier;

public final class UnsupportedCacheType implements MessageSupplier {
    public final int variant;
    public final Rendering.CacheType cacheType;

    public UnsupportedCacheType(Rendering.CacheType type, int variant) {
        this.variant = variant;
        this.cacheType = type;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                return "Unsupported CacheType - " + cacheType.name();
            default:
                return "Unsupported CacheType - " + cacheType.name();
        }
    }
}
