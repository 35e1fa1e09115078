/*
 * Supplies a lazily built log message naming an unsupported orientation; get returns identical
 * text for every variant and calls name() on the stored orientation, so it must not be null.
 */
package rendering;

import io.bidmachine.protobuf.rendering.Rendering;

import supplier.MessageSupplier;

public final class UnsupportedOrientation implements MessageSupplier {
    public final int variant;
    public final Rendering.Orientation orientation;

    public UnsupportedOrientation(Rendering.Orientation orientation, int variant) {
        this.variant = variant;
        this.orientation = orientation;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                return "Unsupported Orientation - " + orientation.name();
            default:
                return "Unsupported Orientation - " + orientation.name();
        }
    }
}
