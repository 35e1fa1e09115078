/*
 * When invoked, puts the captured bitmap into the view held by the enclosing getImageView object.
 */
package com.renlarix.sdk

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda

internal class `RenlaRixNativeAd$getImageView$1$1`(
        private val outer: `RenlaRixNativeAd$getImageView$1`,
        private val bmp: Bitmap
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        outer.`$view`.setImageBitmap(bmp)
    }
}
