/*
 * Clears stored consent data. It initializes the consent cache with the application context and
 * runs ConsentCacheClearTask. It then runs IabPreferencesTask for each registered cache, with
 * every task on the IO dispatcher.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.ads.ConsentCacheClearTask
import com.appodeal.consent.cache.CacheRegistry
import com.appodeal.consent.cache.ConsentCache
import com.appodeal.consent.cache.IabPreferencesTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CacheRevokeTask(
    private val consentCache: ConsentCache,
    private val context: Context,
) {

    suspend fun revoke() {
        // Initialization comes before both tasks that use consentCache.
        consentCache.initialize(context.applicationContext)
        withContext(Dispatchers.IO) { ConsentCacheClearTask(consentCache).execute() }
        // Clear every registered cache one after another
        CacheRegistry.caches.value.forEach { cache ->
            withContext(Dispatchers.IO) { IabPreferencesTask(cache, consentCache).execute() }
        }
    }
}
