package app.ads2;

/**
 * Receives error events and tagged text messages from ad operations.
 */
public interface AdEventListener {
    void onEvent(ErrorEvent event);

    void onMessage(String tag, String message);
}
