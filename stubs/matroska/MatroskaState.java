// Stand-in for ExoPlayer's MatroskaExtractor state (the fields and helpers its element handler uses).
package matroska;

import android.util.SparseArray;

import java.util.ArrayList;

import common.ParsableBytes;
import extractor.ExtractorInput;

public class MatroskaState {
    public final EbmlReader reader = new EbmlReader();
    public final SparseArray<TrackInfo> tracks = new SparseArray<>();
    public final ParsableBytes scratch = new ParsableBytes();
    public final ParsableBytes buffer = new ParsableBytes();
    public final ParsableBytes supplementalData = new ParsableBytes();
    public final ArrayList<Long> cueTimes = new ArrayList<>();
    public final ArrayList<Long> cuePositions = new ArrayList<>();
    public TrackInfo track;
    public int blockState;
    public int blockTrack;
    public int blockDataStart;
    public long blockDuration;
    public int frameCount;
    public int[] frameSizes;
    public int frameIndex;
    public int blockFlags;
    public int blockAddId;
    public long blockTimeUs;
    public long clusterTimeUs;
    /**
     * Preset here, whereas ExoPlayer starts it unset and refuses to scale timecodes before it is
     * read.
     */
    public long timecodeScale = 1000000L;
    public long segmentStart;
    public long seekPosition;
    public long discardPadding;
    public int seekId;
    public boolean hasCuePosition;
    public boolean hasReferenceBlock;

    public void beginTrack(int id) {
        if (track == null) {
            track = new TrackInfo();
        }
    }

    public void beginCue(int id) {
    }

    public long scaleTimecode(long timecode) {
        return timecode * timecodeScale / 1000L;
    }

    public void ensureBuffered(ExtractorInput input, int requiredLength) {
        if (buffer.limit >= requiredLength) {
            return;
        }
        if (buffer.data.length < requiredLength) {
            byte[] grown = new byte[Math.max(buffer.data.length * 2, requiredLength)];
            System.arraycopy(buffer.data, 0, grown, 0, buffer.limit);
            buffer.data = grown;
        }
        input.readFully(buffer.data, buffer.limit, requiredLength - buffer.limit);
        buffer.limit = requiredLength;
    }

    public int readSample(ExtractorInput input, TrackInfo track, int size, boolean isBlockGroup) {
        // Only skips the bytes, whereas ExoPlayer writes them to the track output.
        input.skipFully(size);
        return size;
    }

    /**
     * Empty here, whereas ExoPlayer sends the sample metadata to the track output.
     */
    public void commitSample(TrackInfo track, long timeUs, int flags, int size, int offset) {
    }
}
