// Stand-in for the media player's timestamp seeker.
package extractor;

public interface SeekMap {
    SeekResult getSeekPosition(ExtractorInput input, long timeUs);

    void onSeekFinished();
}
