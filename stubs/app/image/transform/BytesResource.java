// Stand-in for the image loader's byte-array resource.
package app.image.transform;

import resource.Resource;

public final class BytesResource implements Resource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public void recycle() {
    }
}
