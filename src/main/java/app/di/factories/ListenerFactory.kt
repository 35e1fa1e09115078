/*
 * Returns a new Listener each time; this object keeps nothing between calls.
 */
package app.di.factories

import support.Listener

object ListenerFactory : Function0<Listener> {
    override fun invoke(): Listener = Listener()
}
