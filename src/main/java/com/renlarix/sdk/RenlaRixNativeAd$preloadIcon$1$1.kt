/*
 * When invoked, calls onAdLoaded on the ad reached through the enclosing preloadIcon object.
 */
package com.renlarix.sdk

import kotlin.jvm.internal.Lambda

internal class `RenlaRixNativeAd$preloadIcon$1$1`(private val outer: `RenlaRixNativeAd$preloadIcon$1`) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        outer.`this$0`.onAdLoaded()
    }
}
