// Stand-in for the media player's malformed-data parser exception.
package format;

public class MalformedDataException extends Exception {
    public MalformedDataException(String message) {
        super(message);
    }
}
