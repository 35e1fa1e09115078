package app.ads2

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory

/**
 * Provides a DefaultMediaSourceFactory backed by the cache data source factory.
 * returns () -> DefaultMediaSourceFactory
 */
class MediaSourceFactoryProvider(
  val cacheHolder: CacheHolder
) : () -> DefaultMediaSourceFactory {
  override fun invoke(): DefaultMediaSourceFactory {
    // Each call returns a new factory using the holder's cache data source factory.
    return DefaultMediaSourceFactory(cacheHolder.cacheDataSourceFactory)
  }
}
