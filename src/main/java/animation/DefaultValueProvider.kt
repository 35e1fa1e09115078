/*
 * Returns Settings.instance on every call, after reading MainDispatchers.dispatcher from
 * app.dispatch.
 */
package animation

import app.dispatch.MainDispatchers
import app.settings.Settings
import app.scheduler.CoroutineDispatcher2

object DefaultValueProvider : () -> Any? {

    override fun invoke(): Any? {
        val dispatcher: CoroutineDispatcher2 = MainDispatchers.dispatcher
        return Settings.instance
    }
}
