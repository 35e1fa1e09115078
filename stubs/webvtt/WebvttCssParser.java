// Stand-in for the media player's WebVTT CSS tokenizer.
package webvtt;

import java.util.regex.Pattern;

import mediautil.ParsableBytes;

/**
 * Identifiers accept whatever Character.isLetterOrDigit passes, and whitespace whatever
 * Character.isWhitespace passes; ExoPlayer's parser takes only ASCII letters and digits and a
 * fixed set of whitespace bytes.
 */
public final class WebvttCssParser {
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern fontSizePattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ParsableBytes buffer = new ParsableBytes();
    public final StringBuilder builder = new StringBuilder();

    public static void skipWhitespaceAndComments(ParsableBytes input) {
        while (input.bytesLeft() > 0) {
            char c = (char) input.data[input.position];
            if (Character.isWhitespace(c)) {
                input.skipBytes(1);
            } else if (c == '/' && input.bytesLeft() >= 2 && input.data[input.position + 1] == '*') {
                int end = new String(input.data, input.position + 2, input.bytesLeft() - 2).indexOf("*/");
                input.setPosition(end < 0 ? input.limit : input.position + end + 4);
            } else {
                return;
            }
        }
    }

    public static String nextToken(ParsableBytes input, StringBuilder builder) {
        skipWhitespaceAndComments(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String identifier = parseIdentifier(input, builder);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        return String.valueOf((char) input.data[input.position++]);
    }

    public static String parseIdentifier(ParsableBytes input, StringBuilder builder) {
        builder.setLength(0);
        while (input.position < input.limit) {
            char c = (char) input.data[input.position];
            if (!Character.isLetterOrDigit(c) && c != '#' && c != '-' && c != '.' && c != '_') {
                break;
            }
            builder.append(c);
            input.position++;
        }
        return builder.toString();
    }
}
