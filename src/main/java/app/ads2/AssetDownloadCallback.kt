/*
 * Converts a boolean asset-download outcome into an AssetCallbackResult. On success the result
 * carries the request and the ad unit. On failure the error is tracked through the adapter first,
 * then the result carries an INVALID_RESPONSE ShowException and no ad unit.
 */
package app.ads2

import errors.ErrorCode
import errors.ShowException

class AssetDownloadCallback(
    private val adapter: AssetAdapter,
    private val callback: (AssetCallbackResult) -> Unit,
    private val loadResult: LoadParams,
    private val logger: AdUnit
) : BoolCallback {

    override fun onValueChanged(result: Boolean) {
        val request = loadResult.appRequest
        val cb = callback
        if (result) {
            cb(AssetCallbackResult(request, logger, null))
        } else {
            with(adapter) {
                val errorMessage = "ASSETS_DOWNLOAD_FAILURE"
                val adType = FinishStatus.ASSET_DOWNLOAD_ERROR
                val location = request.location
                // A missing bid response is tracked as an empty string so that track always
                // receives text.
                val extras = request.bidResponse ?: ""
                track(adType, location, extras, errorMessage)
                val error = ErrorCode.INVALID_RESPONSE
                val msg = "Error parsing response"
                cb(AssetCallbackResult(request, null, ShowException(error, msg)))
            }
        }
    }
}
