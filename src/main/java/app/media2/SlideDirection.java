/*
 * Four slide directions. Each key is the last word of the constant name in lowercase, for example
 * LeftRight gives right and BottomTop gives top.
 */
package app.media2;

import app.util2.Keyed;

public enum SlideDirection implements Keyed {
    LeftRight("right"),
    TopBottom("bottom"),
    RightLeft("left"),
    BottomTop("top");

    public final String label;

    SlideDirection(String label) {
        this.label = label;
    }

    @Override
    public final String getKey() {
        return this.label;
    }
}
