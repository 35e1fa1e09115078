// Stand-in for the SDK's ad image callback.
package image;

import android.graphics.Bitmap;

public interface AdCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onEmptyResult();
}
