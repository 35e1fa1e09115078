/*
 * Reports a failed show to the callback as an AdEvent with a null first argument and the ad,
 * together with an error built from a Cell status. Tag 0 reports SESSION_NOT_STARTED and any other
 * tag reports NO_CACHED_AD.
 */
package app.ads2

import app.ads.media.ShowableAd
import callbacks.ShowCallback
import events.AdEvent
import status.Cell

class ShowFailureCallback(
    callback: ShowCallbackHandler,
    private val ad: ShowableAd,
    private val tag: Int
) : () -> Unit {
    /**
     * Stored as ShowCallback, so the handler type passed in must be a subtype of it.
     */
    private val callback: ShowCallback = callback

    override fun invoke() {
        when (tag) {
            0 -> {
                val event = AdEvent(null, ad)
                val showError = io.sentry.config.d(Cell.SESSION_NOT_STARTED)
                callback.onAdShown(event, showError)
            }
            else -> {
                val event = AdEvent(null, ad)
                val showError = io.sentry.config.d(Cell.NO_CACHED_AD)
                callback.onAdShown(event, showError)
            }
        }
    }
}
