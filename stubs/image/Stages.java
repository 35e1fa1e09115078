// Stand-in for BidMachine's ad-state enum after R8 unboxing (a state int is ordinal + 1, 0 is none).
package image;

public final class Stages {
    private Stages() {
    }

    public static int ordinal(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state - 1;
    }
}
