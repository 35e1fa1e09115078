/*
 * Four sides of a box. Each has a lowercase key returned by getKey.
 */
package app.media2;

import app.util2.Keyed;
import logging.Logger2;

public enum Side implements Keyed {
    Left("left"),
    Top("top"),
    Right("right"),
    Bottom("bottom");

    public final String key;

    Side(String str3) {
        this.key = str3;
    }

    /**
     * Returns the opposite side by ordinal: Left and Right swap, and Top and Bottom swap. The
     * Logger2.unreachable branch applies only to an ordinal outside the four constants.
     */
    public final Side rotateClockwise() {
        int ordinal = ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return Top;
                    }
                    Logger2.unreachable();
                    return null;
                }
                return Left;
            }
            return Bottom;
        }
        return Right;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
