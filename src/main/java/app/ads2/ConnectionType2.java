/*
 * Connection kinds, each holding an int code: -1 unknown, 0 error, 1 Wi-Fi and 2 mobile.
 */
package app.ads2;

public enum ConnectionType2 {
    CONNECTION_UNKNOWN(-1),
    CONNECTION_ERROR(0),
    CONNECTION_WIFI(1),
    CONNECTION_MOBILE(2);

    public final int code;

    ConnectionType2(int code) {
        this.code = code;
    }
}
