// Stand-in for an SDK bitmap helper.
package bitmaps;

import android.graphics.Bitmap;

public final class BitmapUtils {
    public static void recycleSafely(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
