// Stand-in for the media player's TS section reader.
package tsextractor;

import tsreader.PmtReader;

public final class SectionReader {
    public SectionReader(PmtReader reader) {
    }
}
