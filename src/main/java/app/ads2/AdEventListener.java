/*
 * Receives ad events as AdError2 values and tagged text messages.
 */
package app.ads2;

public interface AdEventListener {
    void onEvent(AdError2 event);

    void onMessage(String tag, String message);
}
