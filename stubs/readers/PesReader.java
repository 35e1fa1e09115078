// Stand-in for the media player's PES stream reader.
package readers;

public final class PesReader {
    public PesReader(String language, int roleFlags, int maxSize) {
    }
}
