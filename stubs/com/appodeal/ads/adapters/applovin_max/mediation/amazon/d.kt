// Stand-in for the Appodeal Amazon adapter's bid-loading suspend lambda (no fill: no bid).
package com.appodeal.ads.adapters.applovin_max.mediation.amazon

import com.amazon.device.ads.DTBAdSize
import kotlinx.coroutines.CoroutineScope

class d(private val adSize: DTBAdSize, private val context: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Pair<*, *>? {
    override suspend fun invoke(scope: CoroutineScope): Pair<*, *>? = null
}
