/*
 * Lookup table that turns a TrackingStatus slot into a small case number for switch statements.
 */
package app.ads2;

public abstract class TrackingStatusMapping {
    public static final int[] $SwitchMap$app$ads2$TrackingStatus;

    static {
        // Sized to the number of TrackingStatus constants; slot 2 maps to 1, slot 1 to 2, and
        // every other slot stays 0.
        int[] map = new int[TrackingStatus.values().length];
        try {
            TrackingStatus status = TrackingStatus.TRACKING_UNKNOWN;
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TrackingStatus status = TrackingStatus.TRACKING_UNKNOWN;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ads2$TrackingStatus = map;
    }
}
