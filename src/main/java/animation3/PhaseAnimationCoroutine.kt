/*
 * Shows or removes the view for a phase target. Both functions first resolve the target's view on
 * the secondary holder's dispatcher and return quietly when none is found. Appearing attaches the
 * view with a new PhaseCallback, and removing dismisses the callback stored under that view's id.
 */
package animation3

import android.view.View
import animation.DispatcherHolder
import animation.PhaseTarget
import app.media2.Visibility
import app.svg.SvgWorker
import com.appodeal.ads.j1_2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun SvgWorker.appearPhase(
    target: PhaseTarget,
) {
    val dispatcher = (secondary as DispatcherHolder).dispatcher.value as CoroutineDispatcher
    // A null view ends the call before anything is attached.
    val view = withContext(dispatcher, j1_2(target, null, 24) as suspend CoroutineScope.() -> View?) ?: return
    val phaseState = target.phaseState
    this.attachView(
        view = view,
        callback = PhaseCallback(
            logger = io.sentry.config.d("AdPhaseAnimator"),
            container = com.bumptech.glide.i_2(phaseState.lookup),
            viewPool = io.bidmachine.ads.networks.amazon.b_2(phaseState)
        ),
        action = Visibility.Appear,
        renderImmediately = true
    )
}

internal suspend fun SvgWorker.removePhase(
    target: PhaseTarget,
) {
    val dispatcher = (secondary as DispatcherHolder).dispatcher.value as CoroutineDispatcher
    val view = withContext(dispatcher, j1_2(target, null, 24) as suspend CoroutineScope.() -> View?) ?: return
    // Callbacks are keyed by the id of the view they were attached to.
    val callbacks = tertiary as ConcurrentHashMap<Int, PhaseCallback>
    // A missing entry is ignored, and since remove hands a stored callback to only one caller,
    // each entry is dismissed at most once.
    callbacks.remove(view.id)?.dismiss()
}
