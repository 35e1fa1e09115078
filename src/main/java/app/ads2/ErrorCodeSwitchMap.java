/*
 * Builds a static int table sized to the number of DownloadState constants and fills slots 0, 1
 * and 2 with 1, 2 and 3. Any further slots stay 0.
 */
package app.ads2;

// Ordinal lookup table for switches over DownloadState.
public abstract class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$app$ads2$DownloadState;

    static {
        int[] iArr = new int[DownloadState.values().length];
        // Each store is wrapped so that a NoSuchFieldError skips that entry instead of failing
        // class initialization.
        try {
            DownloadState state = DownloadState.CAN_NOT_DOWNLOAD;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DownloadState state = DownloadState.CAN_NOT_DOWNLOAD;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DownloadState state = DownloadState.CAN_NOT_DOWNLOAD;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ads2$DownloadState = iArr;
    }
}
