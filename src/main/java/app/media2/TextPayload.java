/*
 * Payload carrying a string. A null text throws at construction.
 */
package app.media2;

public final class TextPayload implements Payload {
    public final String text;

    public TextPayload(String text) {
        text.getClass();
        this.text = text;
    }
}
