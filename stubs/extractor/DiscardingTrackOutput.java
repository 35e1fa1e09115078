// Stand-in for the media player's track output that discards what it gets.
package extractor;

public class DiscardingTrackOutput implements TrackOutput {
}
