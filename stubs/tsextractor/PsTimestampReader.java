// Stand-in for the media player's PS system-clock reader.
package tsextractor;

import mediautil.ParsableBytes;

public final class PsTimestampReader {
    public static long readScrTimestamp(ParsableBytes data) {
        if (data.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] s = data.data;
        int p = data.position;
        if ((s[p] & 0xC4) != 0x44 || (s[p + 2] & 4) != 4 || (s[p + 4] & 4) != 4 || (s[p + 5] & 1) != 1) {
            return -9223372036854775807L;
        }
        return ((s[p] & 0x38L) >> 3) << 30 | (s[p] & 3L) << 28 | (s[p + 1] & 0xFFL) << 20
                | ((s[p + 2] & 0xF8L) >> 3) << 15 | (s[p + 2] & 3L) << 13 | (s[p + 3] & 0xFFL) << 5
                | (s[p + 4] & 0xF8L) >> 3;
    }
}
