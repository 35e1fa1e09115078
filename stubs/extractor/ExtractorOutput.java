// Stand-in for the media player's extractor output.
package extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
