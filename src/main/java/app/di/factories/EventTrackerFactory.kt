/*
 * Each invoke yields a separate EventTracker instance created with no arguments.
 */
package app.di.factories

import events.EventTracker

object EventTrackerFactory : Function0<EventTracker> {
    override fun invoke(): EventTracker = EventTracker()
}
