/*
 * Receives notifications when a drawable is set, changed or cleared.
 */
package drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableChanged(Drawable drawable);

    void onDrawableCleared(Drawable drawable);

    void onDrawableSet(Drawable drawable);
}
