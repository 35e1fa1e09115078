/*
 * Maps a color state list to its default color, and a null list to null.
 */
package animation

import android.content.res.ColorStateList

object DefaultColorMapper : (ColorStateList?) -> Int? {

    override fun invoke(list: ColorStateList?): Int? = list?.defaultColor
}
