/*
 * Lookup table, built once when the class loads, from a SlideDirection ordinal to a one-based case
 * number for switches on SlideDirection.
 */
package app.media2;

public abstract class DirectionMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slot n gets n + 1, so LeftRight maps to 1 and BottomTop to 4. Any slot left unset keeps
        // its default of 0.
        int[] mapping = new int[SlideDirection.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
