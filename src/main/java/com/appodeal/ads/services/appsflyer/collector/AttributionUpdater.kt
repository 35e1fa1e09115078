/*
 * Builds two callbacks that each replace one field of the collector's AppsFlyer state while
 * copying the other field from the current value.
 */
package com.appodeal.ads.services.appsflyer.collector

import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.service.ServiceData
import kotlinx.coroutines.flow.update

/**
 * The update call reruns its lambda if state changes concurrently, so the conversionData it keeps
 * is never stale.
 */
internal fun AppsFlyerCollector.attributionIdUpdater(): (String) -> Unit = { value ->
    logInternal("AppsflyerService", "readExternalAttributionData attributionId: $value")
    state.update { ServiceData.AppsFlyer(value, it.conversionData) }
}

/**
 * Same pattern, but keeps the current attributionId.
 */
internal fun AppsFlyerCollector.conversionDataUpdater(): (Map<String, Any>) -> Unit = { conversionData ->
    logInternal("AppsflyerService", "readExternalAttributionData conversionData: $conversionData")
    state.update { ServiceData.AppsFlyer(it.attributionId, conversionData) }
}
