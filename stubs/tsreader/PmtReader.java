// Stand-in for the media player's PMT reader.
package tsreader;

import tsextractor.TsState;

public final class PmtReader {
    public PmtReader(TsState state, int pid) {
    }
}
