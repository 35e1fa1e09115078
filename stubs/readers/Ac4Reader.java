// Stand-in for the media player's AC-4 stream reader.
package readers;

public final class Ac4Reader {
    public Ac4Reader(io.sentry.config.d userDataReader, String containerMimeType) {
    }
}
