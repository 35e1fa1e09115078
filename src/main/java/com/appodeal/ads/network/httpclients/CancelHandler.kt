/*
 * Completion callback whose kind decides what it does: 0 disconnects a connection held in an
 * object reference, 1 disposes a handle, and any other kind passes a cancellation to target only
 * when a cause is given.
 */
package com.appodeal.ads.network.httpclients

import hj.d1
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DisposableHandle

/** Completion handler selected by [kind]: disconnects, disposes, or cancels [target]. */
class CancelHandler(val target: Any?, val kind: Int) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            // Reads the reference when called, so a connection stored after registration is still
            // disconnected; an unset reference is skipped.
            0 -> ((target as Ref.ObjectRef<*>).element as HttpURLConnection?)?.disconnect()
            1 -> (target as DisposableHandle).dispose()
            else -> if (cause != null) {
                (target as d1).u(CancellationException(cause.message))
            }
        }
    }
}
