package app.image.transform;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A utility class to support dimension handling.
 */
public abstract class DimensionUtils {

    /**
     * Uses display density, e.g. 10dp at density 2.0 gives 20px.
     */
    public static float dpToPx(float dp, DisplayMetrics displayMetrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}
