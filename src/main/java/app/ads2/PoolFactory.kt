/*
 * Each call builds a new AdEvent from the argument 20 and returns it as Any.
 */
package app.ads2

import events.AdEvent

object PoolFactory : () -> Any {
    override fun invoke(): Any {
        return AdEvent(20)
    }
}
