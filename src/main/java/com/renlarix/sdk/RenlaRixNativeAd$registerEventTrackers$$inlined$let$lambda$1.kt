/*
 * Binds one event tracker to one ad, so that invoking it later sends that tracker through the ad's
 * sendEventTracker.
 */
package com.renlarix.sdk

import com.renlarix.sdk.nativeads.NativeEventTracker
import kotlin.jvm.internal.Lambda

internal class `RenlaRixNativeAd$registerEventTrackers$$inlined$let$lambda$1`(private val eventTracker: NativeEventTracker,
                                      private val ad: RenlaRixNativeAd) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        ad.sendEventTracker(eventTracker)
    }
}
