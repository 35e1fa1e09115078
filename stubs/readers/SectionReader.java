// Stand-in for the media player's TS section reader.
package readers;

public final class SectionReader {
    public SectionReader(io.sentry.config.d payloadReader) {
    }
}
