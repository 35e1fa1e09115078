/*
 * Runs a file request against the source host joined with the endpoint url, with a 20-second
 * limit. On timeout, withTimeoutOrNull yields null. The elvis branch then passes the URL, the
 * endpoint and a TimeoutError to y.e, and returns its result.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.FileRequestCall
import com.appodeal.consent.ConsentManagerError
import com.facebook.internal.y
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutFileRequest(
    private val request: FileRequest,
    private val endpoint: FileRequest,
) {
    suspend operator fun invoke(): Result<FileResponse> {
        // For example, host "h" and url "p" give "h/p".
        val url = "${request.source.host}/${endpoint.url}"
        return withTimeoutOrNull(timeMillis = 20 * 1000L) {
            FileRequestCall(request, url, endpoint)
        } ?: kotlin.run {
            // The request did not finish in time: hand the timeout error to the failure handler
            y.e(
                url,
                endpoint,
                ConsentManagerError.TimeoutError("[FileRequest] - Request timeout: ${20 * 1000L}. $url")
            )
        }
    }
}
