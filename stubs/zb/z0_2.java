// Stand-in for the media player's SampleQueue (R8-renamed), a track output.
package zb;

public abstract class z0_2 implements extractor.TrackOutput {
}
