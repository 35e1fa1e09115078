// Stand-in for the media player's AC-3 stream reader.
package readers;

public final class Ac3Reader {
    public Ac3Reader(String language, int roleFlags, String containerMimeType, int kind) {
    }
}
