/*
 * Runs a bitmap Transformation on a Drawable resource: the drawable is turned into a bitmap
 * resource using the pool, handed to the wrapped transformation, and a changed result is wrapped
 * again with the app's Resources. The isRequired flag decides the outcome when the drawable cannot
 * be converted. The digest, equality and hash all come from the wrapped transformation alone, so
 * isRequired plays no part in them.
 */
package app.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import load.Transformation;
import pool.BitmapPool;
import resource.Resource;

import java.security.MessageDigest;

public final class DrawableTransformation implements Transformation {
    public final boolean isRequired;
    public final Transformation transformation;

    public DrawableTransformation(Transformation transformation, boolean isRequired) {
        this.transformation = transformation;
        this.isRequired = isRequired;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        transformation.updateDigest(messageDigest);
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = com.bumptech.glide.b_2.a(context).b;
        Drawable drawable = (Drawable) resource.get();
        Figure bitmapResource = Session.convert(bitmapPool, drawable, outWidth, outHeight);
        // Conversion gives null when the drawable cannot become a bitmap. With isRequired set the
        // call then returns null; otherwise the input resource passes through unchanged.
        if (bitmapResource == null) {
            if (isRequired) {
                io.bidmachine.c.g("Unable to convert ", drawable, " to a Bitmap");
                return null;
            }
            return resource;
        }
        Resource transformed = transformation.transform(context, bitmapResource, outWidth, outHeight);
        // When the wrapped transformation returns the same resource, the converted bitmap is only
        // a temporary copy, so it is recycled and the original drawable resource is returned.
        if (!transformed.equals(bitmapResource)) {
            Resources resources = context.getResources();
            return new Figure(resources, transformed);
        }
        transformed.recycle();
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DrawableTransformation)) {
            return false;
        }
        return transformation.equals(((DrawableTransformation) obj).transformation);
    }

    @Override
    public final int hashCode() {
        return transformation.hashCode();
    }
}
