/*
 * Builds a table from ScreenOrientation ordinal to a case number for switching on orientation, in
 * a fixed non-sequential order; each store sits in its own try, so a NoSuchFieldError leaves the
 * other slots filled.
 */
package app.ads2;

public abstract class OrientationSwitchMap {

    public static final int[] orientationCases;

    static {
        // Sized from ScreenOrientation.values() while indices up to 7 are written, so the enum
        // needs at least eight constants or the initializer throws ArrayIndexOutOfBoundsException.
        int[] cases = new int[ScreenOrientation.values().length];
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            // Ordinal 0 gets case 1, 5 gets 2, 2 gets 3, 4 gets 4, 1 gets 5, 6 gets 6, 3 gets 7
            // and 7 gets 8; e.g. the constant with ordinal 5 is handled as case 2.
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            cases[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            cases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            cases[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            cases[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            cases[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            cases[3] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            cases[7] = 8;
        } catch (NoSuchFieldError e) {}
        orientationCases = cases;
    }
}
