// Stand-in for an ad SDK's error with a message.
package errors;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public static AdError fromMessage(String message) {
        return new AdError(message);
    }

    @Override
    public String toString() {
        return message;
    }
}
