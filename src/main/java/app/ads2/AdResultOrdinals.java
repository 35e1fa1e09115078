/*
 * The table gives FAILURE 1, READY_TO_SHOW 2 and SUCCESS 3, and any ordinal left unset stays 0.
 * Each store sits in its own try, so a NoSuchFieldError skips only that slot and class setup still
 * succeeds.
 */
package app.ads2;

/** Maps {@link AdResult} constants to switch case indices. */
public abstract class AdResultOrdinals {
    public static final int[] $SwitchMap$ads$AdResult;

    static {
        int[] map = new int[AdResult.values().length];
        try {
            map[AdResult.FAILURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdResult.READY_TO_SHOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdResult.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ads$AdResult = map;
    }
}
