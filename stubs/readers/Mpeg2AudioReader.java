// Stand-in for the media player's MPEG audio stream reader.
package readers;

public final class Mpeg2AudioReader {
    public Mpeg2AudioReader(boolean flag, String language, int roleFlags, String containerMimeType) {
    }
}
