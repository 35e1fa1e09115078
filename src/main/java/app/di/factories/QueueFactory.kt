/*
 * Creates a separate Queue on every invoke; nothing is cached between calls.
 */
package app.di.factories

import support.Queue

object QueueFactory : Function0<Queue> {
    override fun invoke(): Queue = Queue()
}
