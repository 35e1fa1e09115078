/*
 * Runs media loading steps as suspend functions that move to the io or computation dispatcher and
 * wrap outcomes in Result. Callbacks are then notified on the main dispatcher through a
 * LoaderCallback obtained lazily. launchTask starts a coroutine in the given scope and hands its
 * payload to that callback as the result.
 */
package media

import android.graphics.BitmapFactory
import android.net.Uri
import animation.DispatcherHolder
import app.media2.MediaItem
import app.media2.MediaRequest
import errors.LoadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.LoaderCallback
import loading.LoaderContract
import urls.prepareUrl
import util.MapUtils

class VideoLoader(
    private val provider: () -> LoaderCallback,
    private val scope: CoroutineScope,
    private val settings: DispatcherHolder
) : LoaderContract {

    override fun launchTask(payload: Any) {
        scope.launch {
            deliverResult(lazyLoader, payload)
        }
    }

    /**
     * provider runs only once, on first use, and that callback is reused afterwards.
     */
    private val lazyLoader by lazy { provider() }

    fun unknownError(): Exception = Exception("Unknown error")

    suspend fun loadAsync(request: MediaRequest, payload: Any?) =
        withContext(settings.io()) { resolveUri(request, payload) }

    suspend fun loadSource(source: MapUtils, payload: Any?) =
        withContext(settings.io()) { loadFromList(source.urls, payload) }

    /**
     * Fails with "Unknown error" when the list is empty or its first element is null.
     */
    suspend fun loadFromList(list: List<*>, payload: Any?) =
        withContext(settings.io()) { runCatching { list.firstOrNull() ?: throw unknownError() } }

    suspend fun loadFrame(request: MediaRequest, payload: Any?, options: BitmapFactory.Options) =
        withContext(settings.io()) {
            // An empty source, a first entry that is not a String, or a null decode all end as a
            // failed Result.
            runCatching { BitmapFactory.decodeFile(request.source.first() as String, options) ?: throw unknownError() }
        }

    // List sources are loaded in the background; stream sources are parsed into a Uri.
    suspend fun resolveUri(request: MediaRequest, payload: Any?): Result<Any?> {
        val src = request.source
        return when (request.kind) {
            ImageKind.DRAWABLE_RESOURCE -> loadFromList(src, payload)
            ImageKind.URI_RESOURCE -> {
                val stream = src.first() as String
                runCatching {
                    // Any exception from prepareUrl or parsing is dropped and replaced by a
                    // failure that names the stream.
                    runCatching { Uri.parse(stream.prepareUrl()) }.getOrNull()
                        ?: throw Exception("Can't parse video stream url - $stream")
                }
            }
        }
    }

    suspend fun fetchStream(request: MediaRequest) =
        withContext(settings.io()) { runCatching { request.source.firstOrNull() ?: throw unknownError() } }

    suspend fun decodeBitmap(request: MediaRequest, payload: Any?) =
        withContext(settings.io()) { loadFrame(request, payload, BitmapFactory.Options()) }

    /**
     * Here a null decode stays a successful Result holding null.
     */
    suspend fun makeBitmap(item: MediaItem, options: BitmapFactory.Options) =
        withContext(settings.computation()) { runCatching { BitmapFactory.decodeFile(item.path, options) } }

    /**
     * Both delivery methods switch to the main dispatcher, so the callback's methods run there.
     */
    suspend fun deliverError(callback: LoaderCallback, error: LoadError) {
        withContext(settings.main()) { callback.onError(error) }
    }

    suspend fun deliverResult(callback: LoaderCallback, result: Any?) {
        withContext(settings.main()) { callback.onResult(result) }
    }
}
