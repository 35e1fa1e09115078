// Stand-in for the Chartboost task launcher's run-now coroutine body (an R8-renamed suspend lambda).
package com.moloco.sdk.internal.scheduling

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class b_2(
    private val task: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task()
    }
}
