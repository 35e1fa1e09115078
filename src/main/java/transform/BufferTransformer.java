/*
 * Converts a resource between forms: mode 0 returns it unchanged, and any other mode copies the
 * bytes behind its BufferHolder into a new BytesResource. The copy goes through a read-only view,
 * so the source buffer's position and limit stay as they were.
 */
package transform;

import options.LoadOptions;

import resource.Resource;

import app.image.transform.BytesResource;

import bytes.ArrayPoolHolder;
import bytes.ByteArraySlice;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import buffers.BufferHolder;

public final class BufferTransformer implements ResourceTransformer {
    /**
     * Shared pass-through instance; its mode 0 makes transform return the input itself.
     */
    public static final BufferTransformer IDENTITY = new BufferTransformer(0);
    public final int mode;

    public BufferTransformer(int i) {
        this.mode = i;
    }

    @Override
    public final Resource transform(Resource resource, LoadOptions loadOptions) {
        switch (mode) {
            case 0:
                return resource;
            default:
                BufferHolder bufferHolder = (BufferHolder) ((Resource) resource).get();
                ByteBuffer buffer = bufferHolder.state.source.reader.buffer.asReadOnlyBuffer();
                AtomicReference atomicReference = ArrayPoolHolder.pool;
                ByteArraySlice byteArraySlice = !buffer.isReadOnly() && buffer.hasArray() ? new ByteArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit()) : null;
                byte[] bytes;
                if (byteArraySlice != null && byteArraySlice.offset == 0 && byteArraySlice.limit == ((byte[]) byteArraySlice.data).length) {
                    bytes = buffer.array();
                } else {
                    // Copies bytes from index 0 up to the limit, ignoring the current position; a
                    // limit of 10 gives a 10-byte array even if the position was 4.
                    ByteBuffer copySource = buffer.asReadOnlyBuffer();
                    bytes = new byte[copySource.limit()];
                    copySource.position(0);
                    copySource.get(bytes);
                }
                return new BytesResource(bytes);
        }
    }
}
