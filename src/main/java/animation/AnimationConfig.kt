/*
 * Holds animation timing: a duration in milliseconds that defaults to 200, and an interpolator
 * that defaults to a new decelerating one.
 */
package animation

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator

data class AnimationConfig(
    val durationMs: Long = 200,
    val interpolator: TimeInterpolator = DecelerateInterpolator()
)
