/*
 * Returns the main dispatcher held by coroutines.MainDispatchers on every call.
 */
package animation

import coroutines.MainDispatchers

object InstanceProvider : () -> Any? {

    override fun invoke(): Any? =
        MainDispatchers.dispatcher
}
