// Stand-in for the media player's audio capabilities.
package audio;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT = new AudioCapabilities();
}
