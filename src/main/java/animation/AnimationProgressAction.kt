/*
 * Adapts a numeric progress callback to AdMediaRenderer.applySolidBackground. The progress is
 * truncated to Int, so 0.9 becomes 0, and is passed with the stored view, host, start value,
 * range, config and animate flag.
 */
package animation

import android.view.View

import app.media2.Range

class AnimationProgressAction(
    val view: View,
    val animate: Boolean,
    val host: AdMediaRenderer,
    val startValue: Int?,
    val options: Range,
    val animationConfig: AnimationConfig
) : (Number) -> Unit {

    override fun invoke(progress: Number) = AdMediaRenderer.applySolidBackground(
        view,
        host,
        startValue,
        options,
        animationConfig,
        animate,
        progress.toInt()
    )
}
