// Stand-in for the media player's empty stream reader.
package readers;

public final class EmptyReader {
    public EmptyReader() {
    }
}
