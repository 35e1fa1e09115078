// Stand-in for the media player's CEA caption reader.
package extractor;

import mediautil.ParsableBytes;

public final class CaptionReader {
    public static void read(long timeUs, ParsableBytes data, TrackOutput[] outputs) {
    }
}
