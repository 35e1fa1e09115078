/*
 * Wraps a MultiBuffer so it can be passed where a BackgroundFill is expected.
 */
package app.media2;

public final class BufferAdapter implements BackgroundFill {
    public final MultiBuffer buffer;

    public BufferAdapter (MultiBuffer buffer) {
        this.buffer = buffer;
    }
}
