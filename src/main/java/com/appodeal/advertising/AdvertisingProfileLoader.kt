package com.appodeal.advertising

import android.content.Context
import kotlinx.coroutines.flow.first

suspend fun loadAdvertisingProfile(context: Context): AdvertisingInfo.AdvertisingProfile {
    // Only the caller that moves the state from idle to loading starts the fetch
    if (AdvertisingInfo.fetchSignal.compareAndSet(FetchState.Idle, FetchState.Loading)) {
        AdvertisingInfo.fetchAdvertisingProfile(context)
    }
    val result = AdvertisingInfo.fetchSignal.first { it != FetchState.Loading }
    return (result as? ProfileResult)?.profile ?: AdvertisingInfo.getDefaultProfile(context)
}
