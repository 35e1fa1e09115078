// Stand-in for ExoPlayer's ColorInfo ISO code mappings.
package media;

public final class CodecUtil {
    public static int mapColorTransfer(int code) {
        switch (code) {
            case 1: case 6: case 7: return 3;
            case 16: return 6;
            case 18: return 7;
            default: return -1;
        }
    }

    public static int mapColorPrimaries(int code) {
        switch (code) {
            case 1: return 1;
            case 4: case 5: case 6: case 7: return 2;
            case 9: return 6;
            default: return -1;
        }
    }
}
