/*
 * Each call returns a new, empty ConcurrentHashMap typed as Any, so it fits a no-argument factory
 * slot.
 */
package app.ads2

import java.util.concurrent.ConcurrentHashMap

object ConcurrentMapFactory : () -> Any {
    override fun invoke(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
