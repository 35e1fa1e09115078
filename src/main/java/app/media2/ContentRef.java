/*
 * Holds a ByteSource so it can be handed around as a ContentHandle.
 */
package app.media2;

import app.listener.ByteSource;

public final class ContentRef implements ContentHandle {
    public final ByteSource handle;

    public ContentRef (ByteSource byteSource) {
        this.handle = byteSource;
    }
}
