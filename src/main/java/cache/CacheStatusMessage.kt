/*
 * Supplies one of several lazily built values for a CacheManager, picked by _invoke each time it
 * is invoked: 0 builds a FileHolder, 1 a text summary of current holds, 2 a new coroutine scope,
 * and any other value returns the manager itself.
 */
package cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Lazy values for a [CacheManager].
 *
 * `0` = file holder, `1` = hold summary, `2` = coroutine scope on the manager's dispatcher, otherwise the manager itself.
 */
class CacheStatusMessage(
    private val cacheManager: CacheManager,
    private val _invoke: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (_invoke) {
            0 -> FileHolder(cacheManager.dispatchers, cacheManager.logger)
            1 -> {
                val builder = StringBuilder("Holder stat:")
                // The holds map is read under the manager's lock, so code that changes holds under
                // that lock cannot alter it mid-iteration.
                synchronized(cacheManager.lock) {
                    if (cacheManager.holds.isEmpty()) {
                        builder.append("\n No active holds")
                    } else {
                        for ((name, holders) in cacheManager.holds) {
                            builder.append("\nFile: $name\nHolders: [${holders.joinToString(", ")}]")
                        }
                    }
                }
                builder.toString()
            }
            2 -> {
                // SupervisorJob keeps one failing child from cancelling the others, and each call
                // makes a separate scope.
                CoroutineScope(
                    cacheManager.dispatchers.dispatcher() + SupervisorJob(),
                )
            }
            else -> cacheManager
        }
}
