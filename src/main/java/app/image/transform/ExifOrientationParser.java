/*
 * Implements the image header parser contract for orientation only, reading it from the EXIF
 * Orientation tag. The type and alpha queries always answer UNKNOWN and false. The ByteBuffer
 * overload of getOrientation feeds into the InputStream overload, so ExifInterface does all the
 * parsing in one place.
 */
package app.image.transform;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.l_2;

import load.ImageHeaderParser;
import util.ArrayPoolHolder;
import util.ByteBufferStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/** Gets image orientation from exif.  */
public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public ImageHeaderParser$ImageType getType(InputStream is) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public boolean hasAlpha(InputStream is, l_2 arrayPool) {
        return false;
    }

    @Override
    public boolean hasAlpha(ByteBuffer byteBuffer, l_2 arrayPool) {
        return false;
    }

    @Override
    public int getOrientation(InputStream is, l_2 byteArrayPool) throws IOException {
        int res = new ExifInterface(is).getAttributeInt("Orientation", 1);
        // ExifInterface returns the default 1 when the tag is absent. A stored 0, its undefined
        // orientation, is returned as -1 instead of 0.
        return res == 0 ? -1 : res;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, l_2 byteArrayPool)
            throws IOException {
        // The shared reference is read but its value is not used here.
        AtomicReference tempBytesRef = ArrayPoolHolder.tempBytes;
        // Wrapping the buffer as a stream lets the stream overload do the parsing, so both
        // overloads give the same answer.
        ByteBufferStream wrappedBuffer =
                new ByteBufferStream(byteBuffer);
        return getOrientation(wrappedBuffer, byteArrayPool);
    }
}
