/*
 * Texture whose bitmap is decoded as ARGB_8888 from the raw resource named by resourceId.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.angle.AngleSurfaceView;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapTextureSource extends Texture {
    public static final BitmapFactory.Options OPTIONS = new BitmapFactory.Options();
    public int resourceId;

    public BitmapTextureSource(TextureEngine engine) {
        super(engine);
    }

    @Override
    public final Bitmap createBitmap() {
        // OPTIONS is one static object shared by every instance, so the config written here
        // applies to all decodes that use it.
        BitmapFactory.Options options = OPTIONS;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap textureBitmap;
        InputStream is = AngleSurfaceView.o.getResources().openRawResource(this.resourceId);

        try {
            textureBitmap = BitmapFactory.decodeStream(is, null, options);
        } finally {
            // The stream is closed whether or not decoding throws; a close failure is only logged,
            // and the decoded bitmap is still returned.
            try {
                is.close();
            } catch (IOException e) {
                Log.e("AngleTextureEngine", "loadTexture::InputStream.close error: " + e.getMessage());
            }
        }
        // BitmapFactory returns null when the data cannot be decoded, so callers can receive null.
        return textureBitmap;
    }
}
