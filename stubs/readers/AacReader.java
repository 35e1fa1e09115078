// Stand-in for the media player's AAC stream reader.
package readers;

public final class AacReader {
    public AacReader(String language, int roleFlags) {
    }
}
