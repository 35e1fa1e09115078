/*
 * Immutable value holding a version, an interpolation, a duration and a side.
 */
package app.media2;

public final class Descriptor {
    public final int version;
    public final Interpolation interpolation;
    public final long duration;
    public final Side side;

    public Descriptor(Visibility visibility, int i, Interpolation interpolation, long l, Side side) {
        // A zero version makes throw null raise a NullPointerException. The visibility argument is
        // accepted but not stored.
        if (i == 0) {
            throw null;
        }
        this.version = i;
        this.interpolation = interpolation;
        this.duration = l;
        this.side = side;
    }
}
