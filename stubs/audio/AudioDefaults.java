// Stand-in for the media player's audio sink defaults.
package audio;

public final class AudioDefaults {
    public static Object primaryDefault;
    public static Object secondaryDefault;
}
