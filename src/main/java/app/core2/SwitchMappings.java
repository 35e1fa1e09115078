/*
 * Builds lookup tables that map enum ordinals to one-based case numbers. Each table is indexed by
 * ordinal, and an entry left at 0 means that constant has no case.
 */
package app.core2;

import android.widget.ImageView;

import app.util.EnumOrdinals;

public abstract class SwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] modes = new int[EnumOrdinals.values(4).length];
        modes[0] = 1;
        modes[1] = 2;
        modes[2] = 3;
        modes[3] = 4;
        $EnumSwitchMapping$0 = modes;
        // Only the three fit types and CENTER_INSIDE get numbers, so FIT_CENTER maps to 2 while
        // CENTER or FIT_XY stay 0.
        int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        scaleTypes[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        scaleTypes[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        $EnumSwitchMapping$1 = scaleTypes;
        int[] flags = new int[EnumOrdinals.values(2).length];
        flags[0] = 1;
        flags[1] = 2;
        $EnumSwitchMapping$2 = flags;
    }
}
