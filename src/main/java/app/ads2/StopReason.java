package app.ads2;

/**
 * Stop reasons, each carrying a numeric code from 0 to 3.
 */
public enum StopReason {
    NONE(0),
    STOPPED_QUEUE(1),
    MAX_COUNT_TIME_WINDOW(2),
    FORCED_OUT(3);

    public final int code;

    StopReason(int i) {
        code = i;
    }
}
