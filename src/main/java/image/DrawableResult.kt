package image

import android.graphics.drawable.BitmapDrawable

/**
 * Wrapper for a loaded drawable.
 */
data class DrawableResult(
    val drawable: BitmapDrawable,
    val fromCache: Boolean,
)
