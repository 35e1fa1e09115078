// Stand-in for the media player's WebVTT header check.
package webvtt;

import java.nio.charset.StandardCharsets;

import format.MalformedDataException;
import mediautil.ParsableBytes;

public final class WebvttHeader {
    public static void validate(ParsableBytes data) throws MalformedDataException {
        int start = data.position;
        String line = data.readLine(StandardCharsets.UTF_8);
        if (line == null || !line.startsWith("WEBVTT")) {
            data.setPosition(start);
            throw new MalformedDataException("Expected WEBVTT. Got " + line);
        }
    }
}
