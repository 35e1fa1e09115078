/*
 * Runs one of eleven numbered suspend bodies, or a fallback for any other id, chosen by taskId on
 * each invoke. Each body reads its inputs by casting the three captured parameters and, for some
 * ids, the receiver. The secondary constructors fix the id for two cases and default the third
 * parameter to null. Every cast runs only when invoke runs, so a mismatched id and parameter set
 * fails there and not at construction. Most branches return Unit; ids 3, 4, 5, 6 and 9 return a
 * computed value.
 */
package app.coroutines

import android.net.Uri
import app.ads.media.AdMediaCoroutine
import app.cache.FileCache
import app.callbacks.ResultCallback
import app.commands.CommandExecutor
import app.concurrency.CoroutinesKt
import app.concurrency.Defaults
import app.engine.EngineKeys
import app.files.DownloadRequest
import app.flows.FlowChannels
import app.image.Tile2
import app.io.ByteSource
import app.net.error.BaseState
import app.options.CommandOptions
import app.request.RequestData
import app.sources.ByteSources
import app.tasks.TaskRunner
import app.timeout.RequestTimeoutException
import app.timeout.TimeoutConfig
import app.timeout.TimeoutLog
import app.timeout.TimeoutPlugin
import app.transfer.TransferJob
import com.amazon.device.ads.DTBAdSize
import com.facebook.appevents.g
import com.moloco.sdk.internal.publisher.z_2
import io.ktor.utils.io.p0_2
import io.ktor.utils.io.u0_2
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import org.bidon.sdk.logs.logging.impl.logInfo
import org.bidon.taurusx.TaurusXAdapter

/** Runs one of several coroutine bodies, selected by [taskId], on the captured parameters. */
class CoroutineTask(private val param1: Any?, private val param2: Any?, private val param3: Any?, private val taskId: Int) : suspend (Any?) -> Any? {

    /**
     * param3 is left null, so this form only suits ids whose branch never reads param3: 0, 1, 2,
     * 4, 5, 7 and the fallback.
     */
    constructor(param1: Any?, param2: Any?, taskId: Int) : this(param1, param2, null, taskId)

    /**
     * Fixes id 9; key is handed on to the cache's store call together with the downloaded file.
     */
    constructor(tile2: Tile2, request: DownloadRequest, key: Any?) : this(tile2, request, key, 9)

    /**
     * Fixes id 1, which runs block and reports its outcome to callback.
     */
    constructor(callback: ResultCallback, block: suspend () -> Any?) : this(callback, block, null, 1)

    /**
     * receiver is cast to CoroutineScope by ids 0 and 4 and to z0_2 by id 7 and the fallback; the
     * other ids ignore it.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (taskId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                FlowChannels.emitAll(param1 as FlowCollector<Any?>, (param2 as ProducingFlow).produce(receiver as CoroutineScope), true)
                return Unit
            }
            1 -> {
                val callback = param1 as ResultCallback
                @Suppress("UNCHECKED_CAST")
                val callable = param2 as suspend () -> Any?
                runCatching { callable() }
                    .onSuccess { callback.onSuccess(it) }
                    .onFailure { callback.onError(it) }
                return Unit
            }
            2 -> {
                TaskRunner.execute(param1 as TaskRunner, null)
                return Unit
            }
            3 -> {
                val controller = param1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.a_2
                (controller.j as Defaults).join()
                // Reading value forces the Lazy, so the executor is created here on first use at
                // the earliest.
                val stateValue = (controller.g as Lazy<*>).value as CommandExecutor
                val method = param2 as String
                val parameters = param3 as CommandOptions
                return stateValue.execute(method, parameters)
            }
            4 -> {
                val coroutineScope = receiver as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val dtbAdSizes = param1 as ArrayList<DTBAdSize>
                val dtb = param2 as org.bidon.amazon.d
                // Starts one async request per ad size in the receiver scope, so all sizes are
                // fetched concurrently; each type and slot is logged before its start.
                val adSizes = dtbAdSizes.map { dtbAdSize ->
                    val adType = dtbAdSize.getDTBAdType()
                    val slotUUID = dtbAdSize.getSlotUUID()
                    logInfo("AmazonBidManager", "AmazonInfo request -> $adType: $slotUUID")
                    CoroutinesKt.startAsync(coroutineScope, null, null, AdMediaCoroutine(dtb, dtbAdSize, null, 15), 3)
                }
                // Waits for every request and drops null results, so the returned list can be
                // shorter than the input.
                return CoroutinesKt.awaitAll(adSizes).filterNotNull()
            }
            5 -> {
                val publisherId = param1 as String
                val taurusXAdapter = param2 as TaurusXAdapter
                val tokenAsync = taurusXAdapter.getTokenAsync(publisherId)
                // Pairs the id with the token result so a caller can match each result to its
                // publisher.
                return publisherId to tokenAsync
            }
            6 -> {
                // The method is always GET; the string and map parameters are passed through
                // unchanged.
                return (param1 as BaseState).request(param2 as String, param3 as Map<*, *>, "GET", null)
            }
            7 -> {
                val writerScope = receiver as io.ktor.utils.io.z0_2
                val parentCoroutine = param2 as TransferJob
                // Any failure while copying also cancels parentCoroutine before the error is
                // rethrown, so that job does not outlive the failed copy.
                try {
                    val byteReadChannel = param1 as io.ktor.utils.io.t_2
                    val receiveChannel = writerScope.b
                    // Long.MAX_VALUE sets no practical cap on the copy.
                    val limit = Long.MAX_VALUE

                    p0_2.d(byteReadChannel, receiveChannel, limit)
                } catch (cancellationException: CancellationException) {
                    CoroutinesKt.cancelWithCause(parentCoroutine, cancellationException)
                    throw cancellationException
                } catch (causeException: Throwable) {
                    CoroutinesKt.cancelWithCause(parentCoroutine, CoroutinesKt.cancellationException("Receive failed", causeException))
                    throw causeException
                }
                return Unit
            }
            8 -> {
                val timeoutTest = param1 as Long
                val checkTimeout = param2 as RequestData
                // The timeout only takes effect after this suspension of timeoutTest milliseconds
                // returns.
                CoroutinesKt.delayMillis(timeoutTest)
                val url = checkTimeout.url
                val urlString = url.build().let {
                    // The URL is rendered into a builder presized to 256 characters for the
                    // exception message.
                    val sb = StringBuilder(256)
                    g.i(url, sb)
                    sb.toString()
                }
                // A missing capabilities map or timeout config leaves timeoutMillis null, and the
                // exception is built with null.
                val capabilities = checkTimeout.attributes.getOrNull(EngineKeys.CAPABILITIES) as Map<*, *>?
                val timeoutConfig = capabilities?.get(TimeoutPlugin.KEY) as TimeoutConfig?
                val timeoutMillis = timeoutConfig?.requestTimeoutMillis
                val timeoutException = RequestTimeoutException(urlString, timeoutMillis, null)
                val logger = TimeoutLog.LOGGER
                if (logger.isTraceEnabled()) {
                    logger.trace("Request timeout: $url")
                }
                // Cancels the job in param3 with the timeout exception as cause and its message as
                // text.
                CoroutinesKt.cancelJob(param3 as Job, timeoutException.message!!, timeoutException)
                return Unit
            }
            9 -> {
                val tile2 = param1 as Tile2
                val fileResult = tile2.loadFile(param2 as DownloadRequest)
                // A failed load, or a success holding null, both take the failure branch.
                val file = fileResult.getOrNull() as File?
                val cachedValue = if (file != null) {
                    (tile2.cache.value as FileCache?)?.store(file, param3)
                    Result.success(Uri.fromFile(file))
                } else {
                    // Keeps the load's own exception when there is one, otherwise falls back to
                    // the tile's unknown-error value.
                    Result.failure(fileResult.exceptionOrNull() ?: Tile2.unknownError(tile2))
                }
                return cachedValue
            }
            10 -> {
                val tile2 = param1 as Tile2
                val activity = param2 as DownloadRequest
                val link = param3 as z_2
                // The nested coroutine runs on the tile's background dispatcher, not the caller's.
                val dispatcher: CoroutineDispatcher = tile2.dispatchers.background()
                CoroutinesKt.runOn(com.appodeal.ads.adapters.unityads.g(activity, tile2, link, null, 21), dispatcher)
                return Unit
            }
            else -> {
                // Fallback for every id not matched above, including negative ones.
                val byteChannel = receiver as io.ktor.utils.io.z0_2
                val readChannel = param1 as ByteSource
                val writeChannel = param2 as u0_2
                val sourceChannel = byteChannel.b
                val handOverSize = ByteSources.DEFAULT
                val pumpChannel = io.ktor.utils.io.q_2(writeChannel, readChannel, sourceChannel, 8193L)
                pumpChannel.d(true)
                byteChannel.b.d()
                return Unit
            }
        }
    }

}
