package app.render;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture made from a bitmap. textureId is -1 until load() has run on a GL context; the
 * engine shares one texture between its users through refCount.
 */
public abstract class Texture {
    public final TextureEngine engine;
    public int textureId = -1;
    public int refCount = 1;
    public int textureSize;

    public Texture(TextureEngine engine) {
        this.engine = engine;
    }

    public abstract Bitmap createBitmap();

    /**
     * Uploads the bitmap and takes a GL id. Without a GL context nothing happens; the id is taken
     * even when no bitmap can be uploaded, so a bind never waits on it twice.
     */
    public void load(GL10 gl) {
        if (gl == null) return;
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        textureId = ids[0];
        Bitmap bitmap = createBitmap();
        // A builder may hand back a bitmap it has already recycled (a whole-bitmap copy can be
        // the same object); there is nothing left to upload then.
        if (bitmap == null || bitmap.isRecycled()) return;
        textureSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }
}
