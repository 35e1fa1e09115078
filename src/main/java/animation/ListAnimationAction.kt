/*
 * Defers a call to AdMediaRenderer.applyShapeDrawable until invoked, passing the stored view,
 * config, host, range, start value and byte source unchanged.
 */
package animation

import android.view.View

import app.listener.ByteSource
import app.media2.Range

class ListAnimationAction(
    val view: View,
    val animationConfig: AnimationConfig,
    val host: AdMediaRenderer,
    val options: Range,
    val startValue: Int?,
    val resultHolder: ByteSource
) : () -> Unit {

    override fun invoke() = AdMediaRenderer.applyShapeDrawable(
        view,
        animationConfig,
        host,
        options,
        startValue,
        resultHolder
    )
}
