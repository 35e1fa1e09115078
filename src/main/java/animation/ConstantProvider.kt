/*
 * Returns ContextElements.instance on every call, after reading MainDispatchers.dispatcher from
 * app.dispatch.
 */
package animation

import app.dispatch.MainDispatchers
import app.scheduler.CoroutineDispatcher2
import app.scheduler.ContextElements

object ConstantProvider : () -> Any? {

    override fun invoke(): Any? {
        val dispatcher: CoroutineDispatcher2 = MainDispatchers.dispatcher
        return ContextElements.instance
    }
}
