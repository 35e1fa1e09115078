/*
 * Gets a session from the session manager, then passes it with the flag and key to the coordinator
 * and returns its result.
 */
package app.media

import billing.PaymentCoordinator
import billing.SessionManager

class TokenPipeline(
    private val prefetcher: SessionManager,
    private val handler: PaymentCoordinator,
) {
    suspend fun process(flag: Boolean, key: String): Any? {
        val session = prefetcher.obtainSession()
        return handler.execute(session, flag, key)
    }
}
