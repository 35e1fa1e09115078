package app.ads2

import android.content.Context

/**
 * Factory for StorageContext.
 * returns (context: Context) -> StorageContext
 */
object StorageFactory2 : (Context) -> StorageContext {
  /**
   * Each call builds a new StorageContext; nothing is cached.
   */
  override fun invoke(context: Context): StorageContext = StorageContext(context)
}
