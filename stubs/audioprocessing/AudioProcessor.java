// Stand-in for the media player's audio processor.
package audioprocessing;

public interface AudioProcessor {
}
