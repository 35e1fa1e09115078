/*
 * Pairs an open RandomAccessFile with its FileDescriptor, fetched once in the constructor; any
 * failure from getFD, including a checked IOException, leaves through rethrow without being
 * declared.
 */
package app.ads2;

import java.io.FileDescriptor;
import java.io.RandomAccessFile;

public final class CacheEntry {
    public final RandomAccessFile file;

    public final FileDescriptor fd;

    public CacheEntry(RandomAccessFile file) {
        try {
            this.file = file;
            FileDescriptor fd = file.getFD();
            // getClass() throws NullPointerException if getFD returned null, before the field is
            // set.
            fd.getClass();
            this.fd = fd;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
