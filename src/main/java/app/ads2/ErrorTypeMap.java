/*
 * Builds a static int table indexed by position in AssetStatus.values(). It gives six fixed slots
 * the values 1 to 6 and leaves every other slot 0.
 */
package app.ads2;

import status.AssetStatus;

public abstract class ErrorTypeMap {
    public static final int[] $SwitchMap$status$AssetStatus;

    static {
        int[] is = new int[AssetStatus.values().length];
        try {
            AssetStatus value = AssetStatus.INTERNAL;
            // Each assignment sits in its own try, so a NoSuchFieldError from reading the enum
            // constant skips only that slot.
            is[28] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AssetStatus value = AssetStatus.INTERNAL;
            is[16] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AssetStatus value = AssetStatus.INTERNAL;
            is[21] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AssetStatus value = AssetStatus.INTERNAL;
            is[30] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AssetStatus value = AssetStatus.INTERNAL;
            is[29] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            AssetStatus value = AssetStatus.INTERNAL;
            is[20] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$status$AssetStatus = is;
    }
}
