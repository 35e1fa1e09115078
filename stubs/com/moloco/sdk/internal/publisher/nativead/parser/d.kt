// Stand-in for the BidMachine task manager's delayed-run coroutine body (an R8-renamed suspend lambda).
package com.moloco.sdk.internal.publisher.nativead.parser

import app.task.ScopedTaskExecutor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class d(
    private val delayMs: Long,
    private val task: Runnable,
    private val executor: ScopedTaskExecutor,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /** Waits the delay, forgets the job and runs the task. */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        executor.jobs.remove(task)
        task.run()
    }
}
