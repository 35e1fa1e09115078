// Stand-in for the media player's track output.
package extractor;

public interface TrackOutput {
    default void format(Object format) {
    }
}
