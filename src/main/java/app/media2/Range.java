/*
 * Mutable start and end pair tagged with a fixed type. The no-argument constructor uses type 5,
 * which toString renders as MutableRange(start=…, end=…). Every other type uses Object's toString.
 */
package app.media2;

public final class Range {
    public final int type;
    public int start;
    public int end;

    public Range(int start, int end, int type) {
        this.type = type;
        this.start = start;
        this.end = end;
    }
    public Range() {
        this.type = 5;
    }
    /**
     * Maps six specific end values to fixed bit patterns and every other end value to 0. start and
     * type play no part.
     */
    public final int getEncodingBits() {
        switch (end) {
            case 2: return 0b1010;
            case 5: return 0b1011;
            case 22: return 1 << 30;
            case 23: return 0b1111;
            case 29: return 0b1100;
            case 42: return 0b10000;
            default: return 0;
        }
    }
    public final String toString() {
        switch(type) {
            case 5:
                StringBuilder result = new StringBuilder();
                result.append("MutableRange(start=");
                result.append(start);
                result.append(", end=");
                result.append(end);
                result.append(')');
                return result.toString();
            default:
                return super.toString();
        }
    }
}
