// Stand-in for the media player's cue output options.
package subtitles;

public final class CueOutput {
}
