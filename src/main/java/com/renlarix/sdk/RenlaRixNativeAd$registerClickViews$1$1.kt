/*
 * Forwards a click to the ad's listener when invoked, and does nothing while that listener is
 * null.
 */
package com.renlarix.sdk

import kotlin.jvm.internal.Lambda

internal class `RenlaRixNativeAd$registerClickViews$1$1`(private val outer: `RenlaRixNativeAd$registerClickViews$1`) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        outer.`this$0`.listener?.onAdClicked()
    }
}
