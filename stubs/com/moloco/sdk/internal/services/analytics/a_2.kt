// Stand-in for the Chartboost task launcher's delayed-run coroutine body (an R8-renamed suspend lambda).
package com.moloco.sdk.internal.services.analytics

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class a_2(
    private val delayMs: Long,
    private val block: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** Waits the delay, then runs the block. */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        block()
    }
}
