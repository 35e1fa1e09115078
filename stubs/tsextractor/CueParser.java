// Stand-in for the media player's subtitle and section parser interface.
package tsextractor;

import extractor.ExtractorOutput;
import mediautil.Consumer;
import mediautil.ParsableBytes;
import mediautil.TimestampAdjuster;
import subtitles.CueOutput;
import tracks.TrackSelection;

public interface CueParser {
    void parseCues(byte[] data, int offset, int length, CueOutput outputOptions, Consumer output);

    int getCueReplacementBehavior();

    void consumeTable(ParsableBytes data);

    void onSelectionChanged(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackSelection trackSelection);
}
