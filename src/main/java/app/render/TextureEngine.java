package app.render;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the textures of the surface. A raw resource loaded twice is shared; released textures
 * give their GL id back once no user is left.
 */
public final class TextureEngine {
    public final ArrayList<Texture> textures = new ArrayList<>();
    public GL10 glContext;

    public BitmapTextureSource loadTexture(int resourceId) {
        for (Texture t : textures) {
            if (t instanceof BitmapTextureSource && ((BitmapTextureSource) t).resourceId == resourceId) {
                t.refCount++;
                return (BitmapTextureSource) t;
            }
        }
        BitmapTextureSource source = new BitmapTextureSource(this);
        source.resourceId = resourceId;
        textures.add(source);
        source.load(glContext);
        return source;
    }

    public void releaseTexture(Texture texture) {
        if (texture == null || --texture.refCount > 0) return;
        textures.remove(texture);
        if (glContext != null && texture.textureId > 0) {
            glContext.glDeleteTextures(1, new int[]{texture.textureId}, 0);
        }
        texture.textureId = -1;
    }
}
