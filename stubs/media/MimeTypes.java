// Stand-in for ExoPlayer's MimeTypes.
package media;

public final class MimeTypes {
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
