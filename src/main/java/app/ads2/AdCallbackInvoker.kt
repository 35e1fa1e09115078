/*
 * Sends a tracked event's name and value to a listener: tag 0 as a plain event, any other tag as a
 * timed event with 0L and null.
 */
package app.ads2

class AdCallbackInvoker(
    private val event: TrackedEvent,
    private val tag: Int
) : (AppodealStack) -> Unit {
    override operator fun invoke(listener: AppodealStack) {
        when (tag) {
            0 -> listener.onEvent(event.eventName(), event.eventValue())
            else -> listener.onTimedEvent(event.eventName(), event.eventValue(), 0L, null)
        }
    }
}
