// Stand-in for Coil's decode scale helper.
package decode;

public final class ScaleUtils {
    public static double computeSizeMultiplier(int width, int height, int targetWidth, int targetHeight, int scale) {
        double widthPercent = (double) targetWidth / width;
        double heightPercent = (double) targetHeight / height;
        return scale == 0 ? Math.max(widthPercent, heightPercent) : Math.min(widthPercent, heightPercent);
    }
}
