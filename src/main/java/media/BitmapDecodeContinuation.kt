/*
 * Turns a media source into a bitmap by its kind: video sources go through frame loading and
 * bitmap sources through direct decoding, both with RGB_565 options.
 */
package media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.media2.BitmapSource
import app.media2.VideoSource
import mediasource.MediaSource

internal suspend fun MediaLoader.decodeSource(source: MediaSource, estimatedSize: Any?) : Result<Bitmap?> {
    val opts = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.RGB_565
        inJustDecodeBounds = false
    }
    return when (source) {
        is VideoSource -> loadFrame(source, estimatedSize, opts)
        is BitmapSource -> decodeBitmap(source, opts)
    }
}

/**
 * Only video sources can be resolved to a URI; any other source yields a failed Result instead of
 * throwing.
 */
internal suspend fun MediaLoader.resolveSource(source: MediaSource, estimatedSize: Any?) =
    if (source is VideoSource) {
        resolveUri(source, estimatedSize)
    } else {
        Result.failure(Exception("Unsupported media source type: $source"))
    }
