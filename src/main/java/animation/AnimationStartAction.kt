/*
 * Defers a call to AdMediaRenderer.applySolidBackground with the stored view, host, start value,
 * range, config and fixed value, always passing true for animate.
 */
package animation

import android.view.View

import app.media2.Range

class AnimationStartAction(
    val view: View,
    val value: Int,
    val host: AdMediaRenderer,
    val startValue: Int?,
    val options: Range,
    val animationConfig: AnimationConfig
) : () -> Unit {

    override fun invoke() = AdMediaRenderer.applySolidBackground(
        view,
        host,
        startValue,
        options,
        animationConfig,
        true,
        value
    )
}
