// Stand-in for the media player's audio renderer.
package renderer;

public class AudioRenderer {
    public final AudioEventDispatcher eventDispatcher = new AudioEventDispatcher();
}
