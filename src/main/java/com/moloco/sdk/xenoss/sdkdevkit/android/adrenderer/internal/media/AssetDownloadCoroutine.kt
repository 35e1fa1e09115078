/*
 * Downloads a media asset to a file, parses icon click URLs from a pull parser, and sends a
 * non-persistent request with retries, each as a suspend function. The download waits for
 * connectivity, fetches the URL and copies the body into the file, and maps errors to failure
 * results. Timeouts alone are rethrown. The XML walk fills two caller-owned holders rather than
 * returning a value. The companion object supplies the log tag, the connectivity wait limit and
 * the retry count and delay.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import appcontext.applicationContext
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.isBeforeFirstTag
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.readElementText
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentRequest
import errors.reportError
import io.ktor.client.statement.bodyAsChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import legacy.LegacyMediaDownloader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import request.RequestConfig

class AssetDownloadCoroutine {

    /**
     * Downloads an asset from the given [url] using [downloader] and saves it to [destinationFile].
     * A timeout is reported and rethrown as [MediaDownloadTimeoutException]; any other failure is logged
     * and returned as a failure result.
     */
    suspend fun downloadAsset(
        downloader: LegacyMediaDownloader,
        url: String,
        destinationFile: File,
    ): Any {
        // Tells a timeout while waiting for the response apart from one after it arrived
        var requestCompleted = false
        try {
            MolocoLogger.info(TAG, "Fetching asset from network: $url")

            // If no connection is reported within FETCH_ASSET_TIMEOUT, the method returns without
            // touching the file or the network.
            val networkAvailableForDownloading = downloader.connectivityService.awaitConnection(FETCH_ASSET_TIMEOUT)
            if (!networkAvailableForDownloading) {
                return MediaDownloadFailure.NETWORK_UNAVAILABLE
            }

            // The old copy is removed before the request, so a later failure leaves no file from
            // an earlier download behind.
            if (destinationFile.exists()) {
                MolocoLogger.info(TAG, "Deleting existing file and re-downloading it")
                destinationFile.delete()
            }

            val response = downloader.fetch(url)
            // Set only once fetch returns, so a timeout thrown while the body is copied is
            // reported as HTTP_REQUEST_COMPLETE_TIMEOUT.
            requestCompleted = true
            // For example, 404 gives HTTP_CLIENT_ERROR and 503 gives HTTP_SERVER_ERROR. Every
            // other status, including 3xx, falls through and its body is written to the file.
            if (response.status.value in 400..499) {
                MolocoLogger.error(TAG, "Failed to fetch media from url: $url, status: ${response.status}")
                return MediaDownloadFailure.HTTP_CLIENT_ERROR
            }
            if (response.status.value in 500..599) {
                MolocoLogger.error(TAG, "Failed to fetch media from url: $url, status: ${response.status}")
                return MediaDownloadFailure.HTTP_SERVER_ERROR
            }

            val totalBytesCopied = response.bodyAsChannel().copyAndClose(destinationFile.writeChannel())
            MolocoLogger.info(
                TAG,
                "Downloaded full response: ${com.bumptech.glide.e.n(response)} and saved to disk: $totalBytesCopied bytes, " +
                    "file size: ${destinationFile.length()}",
            )

            return MediaDownloadSuccess(destinationFile)
        } catch (e: TimeoutCancellationException) {
            reportError(
                downloader.errorReporter,
                if (requestCompleted) "HTTP_REQUEST_COMPLETE_TIMEOUT" else "HTTP_REQUEST_NOT_COMPLETE_TIMEOUT",
            )
            if (requestCompleted) {
                MolocoLogger.error(TAG, "Timeout occurred after request had completed: $url")
            } else {
                MolocoLogger.error(TAG, "Timeout occurred when still waiting for request to complete: $url")
            }
            throw MediaDownloadTimeoutException()
        } catch (e: Exception) {
            MolocoLogger.error(TAG, "Failed to fetch media from url: $url", e)
            // The failure value for any other exception comes from downloadFailureOf.
            return downloadFailureOf(e)
        }
    }

    /**
     * Scans through the events under the current START_TAG, tracking the event depth.
     * The text of a direct IconClickThrough child is stored in [iconClickThroughUrl],
     * the non-null text of each direct IconClickTracking child is added to [iconClickTrackingUrls].
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun XmlPullParser.iterateCurrentTagEvents(
        iconClickThroughUrl: Ref.ObjectRef<String?>,
        iconClickTrackingUrls: ArrayList<String>,
    ) {
        // Cancellation is checked only once, at entry, and not inside the loop.
        coroutineContext.ensureActive()

        // Lets a caller pass a parser that has not reached its first tag yet. After this step the
        // parser must be on a START_TAG or at END_DOCUMENT.
        if (isBeforeFirstTag()) {
            // we are on a current event, and we want to know what's inside, let's jump to next tag
            nextTag()
        }

        if (eventType == XmlPullParser.END_DOCUMENT) {
            return
        }
        if (eventType != XmlPullParser.START_TAG) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }

        // Depth of the tag being scanned. In XmlPullParser its END_TAG reports this same depth, so
        // that event ends the loop.
        val mainEventDepth = depth

        while (depth >= mainEventDepth) {
            // 0 is the tag itself and 1 a direct child. Anything deeper, such as a grandchild at
            // 2, matches no branch and is skipped. For example, when called on a tag at depth 3,
            // an IconClickThrough start at depth 4 gives 1 and is read.
            val eventDepth = depth - mainEventDepth
            when (eventDepth) {
                0 -> {
                    when (eventType) {
                        // skip the current tag itself
                        XmlPullParser.START_TAG -> {
                        }

                        XmlPullParser.TEXT -> {
                            if (!text.isNullOrBlank()) {
                                text.trim()
                            }
                        }

                        XmlPullParser.END_TAG -> {
                            break
                        }
                    }
                }

                1 -> {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            when (name) {
                                "IconClickThrough" -> {
                                    // A repeated IconClickThrough overwrites the earlier value, so
                                    // the last one wins, and a null text stores null.
                                    iconClickThroughUrl.element = readElementText()
                                }

                                "IconClickTracking" -> {
                                    // Repeated IconClickTracking children are all added in
                                    // document order.
                                    readElementText()?.let { iconClickTrackingUrls.add(it) }
                                }

                                else -> {
                                    // swallow event
                                }
                            }
                        }

                        else -> {
                            // swallow all other events
                        }
                    }
                }
            }

            // Advances one event per pass. The depth check at the top then decides whether the
            // scan continues.
            next()
        }
    }

    /**
     * Makes up to NON_PERSISTENT_MAX_ATTEMPTS tries and stops at the first call that returns true.
     * If all attempts fail, it returns normally without signalling the failure.
     */
    suspend fun sendNonPersistent(
        persistentTransport: NonPersistentRequest,
        url: String,
        payloadBytes: ByteArray,
        requestConfig: RequestConfig,
    ) {
        for (attempt in 0 until NON_PERSISTENT_MAX_ATTEMPTS) {
            val isNetworkAvailable = NonPersistentRequest.isNetworkAvailable(applicationContext(null))
            MolocoLogger.info("NonPersistentRequest", "Network available: $isNetworkAvailable for non persistent request")
            // When the network is unavailable, && short-circuits and the send call is skipped for
            // that attempt.
            if (isNetworkAvailable &&
                com.bumptech.glide.e.f(persistentTransport.httpClient, url, payloadBytes, requestConfig, null)
            ) {
                break
            }
            // Also runs after the last failed attempt, so five failures mean five 10-second delay
            // calls, about 50 seconds of waiting in all.
            delay(NON_PERSISTENT_RETRY_DELAY)
        }
    }

    private companion object {
        const val TAG = "LegacyMediaDownloader"
        const val FETCH_ASSET_TIMEOUT = 5000L
        const val NON_PERSISTENT_MAX_ATTEMPTS = 5
        const val NON_PERSISTENT_RETRY_DELAY = 10000L
    }
}
