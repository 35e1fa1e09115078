// Stand-in for the RuStore SDK's suspend block that waits before a purchases check is retried.
package sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

class RetryBlock(private val arity: Int, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        delay(1000L)
        return Unit
    }
}
