// Stand-in for the media player's WebVTT CSS style.
package webvtt;

import java.util.Set;

/**
 * Flags start at 0 with no reset; ExoPlayer's style starts them as unspecified, -1.
 */
public final class WebvttStyle {
    public String targetId;
    public String targetTag;
    public Set<String> targetClasses;
    public String targetVoice;
    public String fontFamily;
    public boolean hasFontColor;
    public int fontColor;
    public boolean hasBackgroundColor;
    public int backgroundColor;
    public int linethrough;
    public int underline;
    public int bold;
    public int italic;
    public int fontSizeUnit;
    public float fontSize;
    public int rubyPosition;
    public boolean combineUpright;
}
