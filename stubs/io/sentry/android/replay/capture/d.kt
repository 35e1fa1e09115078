// Stand-in for the RuStore SDK's lambda that runs a suspend block in a scope and hands its outcome to a task.
package io.sentry.android.replay.capture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tasks.ResultEmitter

class d(private val scope: CoroutineScope, private val block: suspend () -> Any?) : (ResultEmitter) -> Unit {
    override fun invoke(emitter: ResultEmitter) {
        scope.launch {
            runCatching { block() }.onSuccess(emitter::onSuccess).onFailure(emitter::onError)
        }
    }
}
