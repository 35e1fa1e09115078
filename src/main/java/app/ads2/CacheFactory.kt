/*
 * Builds a SimpleCache in the storage context's cache directory, using an AdCacheEvictor built
 * from the configured maximum cache size and file storage, with the given database provider.
 */
package app.ads2

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.SimpleCache

/**
 * Factory that creates a SimpleCache given (storage context, config, databaseProvider, fileStorage).
 */
object CacheFactory2 : (StorageContext, VideoCacheConfig, DatabaseProvider, CacheFileStorage) -> SimpleCache {
  override fun invoke(
    context: StorageContext,
    cacheConfig: VideoCacheConfig,
    databaseProvider: DatabaseProvider,
    fileStorage: CacheFileStorage
  ): SimpleCache {
    val evictor = AdCacheEvictor(cacheConfig.maxCacheSize, fileStorage)
    return SimpleCache(context.cacheDir, evictor, databaseProvider)
  }
}
