// Stand-in for the media player's H.262 stream reader.
package readers;

public final class H262Reader {
    public H262Reader(String language, int roleFlags, String containerMimeType) {
    }
}
