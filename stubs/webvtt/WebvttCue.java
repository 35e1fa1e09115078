// Stand-in for the media player's WebVTT cue.
package webvtt;

public final class WebvttCue {
    public final String id;
    public final String start;
    public final String end;
    public final String text;

    public WebvttCue(String id, String start, String end, String text) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
