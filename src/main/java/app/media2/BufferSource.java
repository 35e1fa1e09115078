/*
 * Wraps a MultiBuffer so it can be passed where a Source is expected.
 */
package app.media2;

public final class BufferSource implements Source {
    public final MultiBuffer buffer;

    public BufferSource(MultiBuffer buffer) {
        this.buffer = buffer;
    }
}
