// Stand-in for the media player's MIME type helpers.
package format;

public final class MimeTypes {
    public static String toMimeType(String mimeType) {
        return normalizeMimeType(mimeType);
    }

    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(java.util.Locale.US);
    }
}
