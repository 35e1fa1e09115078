// Stand-in for the media player's WebVTT cue parser.
package webvtt;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mediautil.ParsableBytes;

/**
 * Keeps cue times as raw strings and ignores styles and cue settings, which ExoPlayer parses and
 * applies.
 */
public final class WebvttCueParser {
    public static final Pattern cueHeader = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    public static WebvttCue parseCue(String id, Matcher header, ParsableBytes data, List styles) {
        StringBuilder text = new StringBuilder();
        String line;
        while (!TextUtils.isEmpty(line = data.readLine(StandardCharsets.UTF_8))) {
            text.append(text.length() > 0 ? "\n" : "").append(line.trim());
        }
        return new WebvttCue(id, header.group(1), header.group(2), text.toString());
    }
}
