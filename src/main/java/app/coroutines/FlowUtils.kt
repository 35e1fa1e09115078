/*
 * Holds shared marker objects and an empty continuation array for flow code, along with two
 * helpers. One forwards to fuse with default context, capacity and overflow arguments. The other
 * runs a block under a coroutine context's thread-context state. It saves the old state first and
 * restores it in a finally block, so the state is put back even when the block throws.
 */
package app.coroutines

import ads.bridge.ClickHandler
import app.channels.OverflowStrategy
import app.intrinsics.CoroutineStarter
import app.threading.ThreadContextHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.z0_2
import kotlinx.coroutines.flow.Flow

object FlowUtils {
    @JvmField
    val NULL_SYMBOL: ClickHandler = ClickHandler("NULL", 7)
    @JvmField
    val UNINITIALIZED_SYMBOL: ClickHandler = ClickHandler("UNINITIALIZED", 7)
    @JvmField
    val EMPTY_CONTINUATIONS: Array<Continuation<*>?> = arrayOfNulls<Continuation<*>>(0)

    @JvmStatic
    fun FlowSource.flowWithContext(context: CoroutineContext = EmptyCoroutineContext, capacity: Int = -3, onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND): Flow<*> {
        return this.fuse(context, capacity, onBufferOverflow)
    }

    /** Invokes [block] with [value] under the thread-context state of [context], restoring the previous state afterwards. */
    @JvmStatic
    fun withUndispatchedContext(context: CoroutineContext, value: Any?, updateState: Any?, block: ((Any?, Continuation<Any?>) -> Any?)?, continuation: Continuation<Any?>): Any? {
        val oldState = ThreadContextHelper.updateThreadContext(context, updateState)
        try {
            val uCont = ContextContinuation(context, continuation)
            // A non-null block is called directly with value and the wrapped continuation, and its
            // return value is passed back as is.
            return if (block != null) {
                z0_2.d(2, block)
                block.invoke(value, uCont)
            } else {
                CoroutineStarter.startUnintercepted(block, value, uCont)
            }
        } finally {
            ThreadContextHelper.restoreThreadContext(context, oldState)
        }
    }
}
