/*
 * Immutable height-and-width pair with value-based equals, hashCode and toString, so two sizes
 * with the same numbers compare and hash alike; the class carries the SerialModel annotation from
 * the serialization package.
 */
package app.ads2;

@serialization.SerialModel
public final class AdSize4 {
    public final int height;
    public final int width;

    public AdSize4(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false before any field is
        // compared.
        if (!(other instanceof AdSize4)) {
            return false;
        }
        AdSize4 otherSize = (AdSize4) other;
        if (this.height != otherSize.height) {
            return false;
        }
        return this.width == otherSize.width;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so the result is 31 * height + width; height 50
        // and width 320 give 1550 + 320 = 1870.
        int result = Integer.hashCode(this.height) * 31;
        return Integer.hashCode(this.width) + result;
    }

    @Override
    public final String toString() {
        return androidx.collection.a_2.m(this.height, this.width, "AdSize(height=", ", width=", ")");
    }
}
