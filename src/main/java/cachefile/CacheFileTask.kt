package cachefile

import cache.CacheManager
import kotlinx.coroutines.withContext
import app.ads.media.AdMediaCoroutine

/**
 * Runs a cache task for a file and returns its result.
 *
 * Mode 0 switches to the manager's dispatcher and runs mode 1 there.
 * Mode 1 looks up the file and, if found, runs [AdMediaCoroutine] on the manager's dispatcher.
 */
class CacheFileTask(
    private val mode: Int,
    private val manager: CacheManager,
    private val fileName: String,
) {
    suspend fun run(): Any? {
        // Mode 0 only moves to the manager's dispatcher and reruns as mode 1. Any other mode value
        // behaves as mode 1.
        if (mode == 0) {
            return withContext(manager.dispatchers.dispatcher()) {
                CacheFileTask(1, manager, fileName).run()
            }
        } else {
            // If the file is not found, this returns null and the media coroutine never starts.
            val source = manager.findFile(fileName) ?: return null
            return withContext(manager.dispatchers.dispatcher()) {
                AdMediaCoroutine(manager, source).run()
            }
        }
    }
}
