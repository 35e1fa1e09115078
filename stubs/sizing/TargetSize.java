// Stand-in for Coil's requested size.
package sizing;

public class TargetSize {
    public static final TargetSize ORIGINAL = new TargetSize(new Dimension(), new Dimension());
    public final Dimension width;
    public final Dimension height;

    public TargetSize(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Size(" + width + ", " + height + ")";
    }
}
