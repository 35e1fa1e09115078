// Stand-in for the RuStore SDK's hop of a suspend call onto the IO dispatcher.
package queue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Dispatch {
    suspend fun <T> execute(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
}
