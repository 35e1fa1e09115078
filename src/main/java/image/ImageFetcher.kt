/*
 * Turns an ImageSource into a DrawableResult while holding the given mutex, so fetches sharing
 * that mutex run one at a time. Drawables pass through unchanged, files are decoded with
 * BitmapFactory, and remote sources go through request.get. Only the head-then-get branch sets
 * fromCache to true.
 */
package image

import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toDrawable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Fetches bitmap for [source].
 *
 * Concurrent fetches are serialized through [mutex] (one in-flight fetch at a time).
 * It returns a BitmapDrawable plus a [DrawableResult.fromCache] flag.
 */
class ImageFetcher(
    private val source: ImageSource,
    private val scheduler: ImageScheduler,
    private val mutex: Mutex,
) {
    suspend fun fetch(): DrawableResult =
        mutex.withLock {
            // An empty context leaves the caller's dispatcher in place, so decoding and requests
            // run on whatever dispatcher called fetch.
            withContext(EmptyCoroutineContext) {
                when (source) {
                    is ImageSource.Drawable -> {
                        DrawableResult(source.value, false)
                    }

                    is ImageSource.FileSource -> {
                        // decodeFile returns null for a missing or undecodable file; error turns
                        // that into an IllegalStateException, and withLock still releases the
                        // mutex.
                        val bitmap =
                            BitmapFactory.decodeFile(source.file.absolutePath)
                                ?: error("Decoded bitmap is null")
                        DrawableResult(bitmap.toDrawable(source.resources), false)
                    }

                    is ImageSource.RemoteGet -> {
                        val bitmap =
                            source.request
                                .get(source.client)
                                .toDrawable(source.display.resources)
                        DrawableResult(bitmap, false)
                    }

                    is ImageSource.RemoteHead -> {
                        // The head result is discarded; if head throws, get is never attempted.
                        source.request.head(source.client)
                        val bitmap =
                            source.request
                                .get(source.client)
                                .toDrawable(source.display.resources)
                        DrawableResult(bitmap, true)
                    }
                }
            }
        }
}
