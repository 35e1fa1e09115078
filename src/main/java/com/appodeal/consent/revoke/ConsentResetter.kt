/*
 * Resets consent according to the kind of information passed. UMP information is reset through
 * UserMessagingPlatform, and non-UMP information revokes cached data through CacheRevokeTask on
 * the IO dispatcher.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.NonUmpConsentInformation
import com.appodeal.consent.UmpConsentInformation
import com.appodeal.consent.cache.ConsentCache
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConsentResetter {

    /**
     * runCatching turns any thrown exception into a failed Result, so callers check the result
     * rather than catching.
     */
    suspend fun resetConsent(
        context: Context,
        consentCache: ConsentCache,
        information: ConsentInformation?,
    ) = runCatching {
        when (information) {
            is UmpConsentInformation -> UserMessagingPlatform.getConsentInformation(context).reset()
            is NonUmpConsentInformation -> withContext(Dispatchers.IO) {
                CacheRevokeTask(consentCache, context).revoke()
            }

            // With no information there is nothing to reset, and the call succeeds.
            null -> {}
        }
    }
}
