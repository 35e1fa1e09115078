/*
 * Reapplies the shape drawable with a list of colors it receives. Each call builds a new
 * ByteSource that copies the gradient type and slide direction from the stored source, then passes
 * it with the other stored values to AdMediaRenderer.applyShapeDrawable. The stored source itself
 * is left unchanged.
 */
package animation

import android.view.View

import app.listener.ByteSource
import app.media2.Range

class ListResultAction(
    val view: View,
    val animationConfig: AnimationConfig,
    val host: AdMediaRenderer,
    val options: Range,
    val startValue: Int?,
    val resultHolder: ByteSource
) : (List<*>) -> Unit {

    override fun invoke(colors: List<*>) {
        val source = ByteSource(
            gradientType = resultHolder.gradientType,
            slideDirection = resultHolder.slideDirection,
            colors = colors
        )
        AdMediaRenderer.applyShapeDrawable(view, animationConfig, host, options, startValue, source)
    }
}
