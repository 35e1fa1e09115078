/*
 * Singleton whose cachedState lazily wraps what CachedStateFactory produces.
 */
package app.ads2;

import lazy.LazyFactory;
import lazy.LazyValue;

public final class LazyServiceHolder {
   public static final LazyServiceHolder INSTANCE = new LazyServiceHolder();
   public static final LazyValue cachedState = LazyFactory.create(CachedStateFactory.INSTANCE);
}
