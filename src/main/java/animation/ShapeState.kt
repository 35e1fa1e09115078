/*
 * Holds the shareable state behind a ShapeDrawable as a Drawable.ConstantState: colors, stroke and
 * corner settings, padding, size, tint and opacity flags. The copy constructor duplicates the
 * array and Rect fields, so a copy can change them without affecting the source, while
 * ColorStateList references are shared. The second constructor turns raw color ints into stroke
 * color lists and then derives the opacity flags through updateFlags. newDrawable wraps this state
 * in a ShapeDrawable.
 */
package animation

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build

class ShapeState : Drawable.ConstantState {

    /**
     * Set once by whichever constructor runs. The int constructor rejects 0 for it.
     */
    val changingConfigs: Int

    var baseChangingConfigs = 0

    var flags: Int = 0
    var fillColor: ColorStateList? = null
    var strokeColor: ColorStateList? = null
    var strokeColors: Array<ColorStateList?>? = null
    var cornerRadii: FloatArray? = null
    var resourceId = -1
    var opticalInset = 0f
    var radii: FloatArray? = null
    var padding: Rect? = null

    var intrinsicWidth = -1
    var intrinsicHeight = -1

    var tint: ColorStateList? = null
    /**
     * BlendMode only exists from API 29, so older devices keep a null blend mode.
     */
    var tintBlendMode: BlendMode? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendMode.SRC_IN else null

    var strokeWidth = 3f
    var cornerRadius = 9f
    var minAlpha = -1
    var maxAlpha = -1

    var pivotX = 0.5f
    var pivotY = 0.5f
    var scale = 0.5f

    var dither = false
    var rotation = 0
    var isRectangle = false
    var isTranslucent = false

    constructor(other: ShapeState) {
        baseChangingConfigs = other.baseChangingConfigs
        flags = other.flags
        changingConfigs = other.changingConfigs
        fillColor = other.fillColor
        strokeColor = other.strokeColor
        // Cloning copies only the array, so both states share the ColorStateList elements.
        strokeColors = other.strokeColors?.clone()
        cornerRadii = other.cornerRadii?.clone()
        resourceId = other.resourceId
        opticalInset = other.opticalInset
        radii = other.radii?.clone()
        padding = other.padding?.let { Rect(it) }
        intrinsicWidth = other.intrinsicWidth
        intrinsicHeight = other.intrinsicHeight
        strokeWidth = other.strokeWidth
        cornerRadius = other.cornerRadius
        minAlpha = other.minAlpha
        maxAlpha = other.maxAlpha
        dither = other.dither
        pivotX = other.pivotX
        pivotY = other.pivotY
        scale = other.scale
        rotation = other.rotation
        isRectangle = other.isRectangle
        isTranslucent = other.isTranslucent
        tint = other.tint
        tintBlendMode = other.tintBlendMode
    }

    constructor(changingConfigs: Int, colors: IntArray?) {
        // A zero value throws NullPointerException before any field is assigned.
        if (changingConfigs == 0) {
            throw NullPointerException()
        } else {
            this.changingConfigs = changingConfigs
            strokeColors = if (colors != null) {
                val array = if (strokeColors == null || strokeColors!!.size != colors.size) arrayOfNulls<ColorStateList>(
                    colors.size
                ) else strokeColors!!
                for (i in colors.indices) {
                    // Each raw color becomes a single-color ColorStateList whose default color is
                    // that int. A null colors array leaves strokeColors null.
                    val list = ColorStateList.valueOf(colors[i])
                    array[i] = list
                }
                array
            } else null
            fillColor = null
            // fillColor is cleared first, so the derived flags depend on the stroke colors alone.
            updateFlags()
        }
    }

    // Marks the state translucent unless some stroke color is partly transparent.
    fun updateFlags() {
        isRectangle = false
        isTranslucent = false
        // With neither stroke colors nor a fill color, both flags stay false.
        if (strokeColors != null || fillColor != null) {
            // Alpha is the top byte of the color. For 0x80FF0000 it is 128, which is not 255, so
            // the color counts as partly transparent and isTranslucent stays false.
            val any = strokeColors?.any { it != null && (it.defaultColor shr 24 and 255) != 255 } ?: false
            if (!any) {
                isTranslucent = true
                // isRectangle is only true when there is no positive optical inset and no radii
                // array.
                isRectangle = this.opticalInset <= 0.0f && this.radii == null
            }
        }
    }

    override fun getChangingConfigurations(): Int {
        // Combines the base flags with those of the stroke color, fill color and tint. The
        // strokeColors array does not contribute.
        return baseChangingConfigs or
                (this.strokeColor?.changingConfigurations ?: 0) or
                (this.fillColor?.changingConfigurations ?: 0) or
                (this.tint?.changingConfigurations ?: 0)
    }

    /**
     * The drawable is given this state object itself.
     */
    override fun newDrawable(): Drawable = ShapeDrawable(this)
}
