/*
 * Suspend helpers that clear a view group after a second, run a state holder, wait a configured
 * delay, or poll a video controller, relaunching the poll on the controller's dispatcher until it
 * resets.
 */
package app.ads2

import android.view.ViewGroup
import app.state.ActivityStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun removeViewsAfterDelay(target: ViewGroup) {
    delay(1000)

    target.removeAllViews()
    target.invalidate()
}

suspend fun runTargetAfterDelay(target: ActivityStateHolder) {
    target.execute()
}

// Polls every 1.5 s until the file is fully loaded or has grown past the threshold since the last position
suspend fun checkPlayback(controller: VideoPlaybackController) {
    delay(1500)

    // A missing state or file counts as zero bytes.
    val loadedFileSize = controller.lazyState.value?.file?.length() ?: 0L
    val length = controller.duration

    // For example, 600 bytes loaded, position 200 and duration 1000 give 0.4, which resets only if
    // bitrate is below 0.4.
    when {
        loadedFileSize == length ->
            controller.reset()

        (loadedFileSize - controller.playbackPosition).toFloat() / length > controller.bitrate ->
            controller.reset()

        else ->
            controller.job = CoroutineScope(controller.dispatcher).launch { checkPlayback(controller) }
    }
}

suspend fun delayByConfig(target: DelayConfig) {
    delay(target.delayMillis)
}
