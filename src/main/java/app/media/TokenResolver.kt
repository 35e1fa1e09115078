/*
 * Resolves an auth token based on the selector's mode. Mode 1 fetches a token from the source, and
 * mode 2 reads the cached state. Mode 0, unknown modes and any thrown error all give null.
 */
package app.media

import billing.TokenCache
import billing.TokenFetcher
import billing.TokenSourceSelector
import token.AuthToken
import token.TokenState

class TokenResolver(
    private val status: TokenSourceSelector,
    private val session: TokenCache,
    private val source: TokenFetcher,
) {
    suspend fun resolveToken(): AuthToken? {
        return runCatching {
            // 0 stands for a missing mode.
            when (status.currentMode()) {
                0 -> throw NullPointerException()
                1 -> source.fetch()
                2 -> {
                    val lock = session.holder
                    // Reads the state while holding the holder's monitor; a null state gives a
                    // null token.
                    val state = synchronized(lock) { lock.c_3 as TokenState? }
                    state?.token
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }.getOrNull()
    }
}
