// Stand-in for Coil's pixel dimension.
package sizing;

public class PixelDimension extends Dimension {
    public final int pixels;

    public PixelDimension(int pixels) {
        this.pixels = pixels;
    }

    @Override
    public String toString() {
        return String.valueOf(pixels);
    }
}
