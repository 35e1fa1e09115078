/*
 * Scales a bitmap to fit inside the target size by delegating to BitmapScaler.fitCenter, and
 * writes a fixed ID string into the digest.
 */
package app.image.transform;

import android.graphics.Bitmap;

import load.DigestKey;
import pool.BitmapPool;

import java.security.MessageDigest;

/**
 * Fit-center bitmap transformation.
 */
public final class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(DigestKey.CHARSET);

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int targetWidth, int targetHeight) {
        return BitmapScaler.fitCenter(pool, toTransform, targetWidth, targetHeight);
    }

    /**
     * The class holds no state, so all instances count as equal. Equality is by type and the hash
     * is a constant, which matches a digest that depends only on ID_BYTES.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
