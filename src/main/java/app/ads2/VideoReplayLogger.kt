/*
 * Logs an error-level message with no throwable each time it is invoked, and does nothing else.
 */
package app.ads2

import adcore.Logger2

object VideoReplayLogger : () -> Unit {
    override fun invoke() {
        Logger2.error("Video replay command is run", null)
    }
}
