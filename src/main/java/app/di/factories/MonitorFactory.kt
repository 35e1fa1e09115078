/*
 * Each invoke produces a new Monitor built with its no-argument constructor.
 */
package app.di.factories

import support.Monitor

object MonitorFactory : Function0<Monitor> {
    override fun invoke(): Monitor = Monitor()
}
