/*
 * Payload carrying a string. A null text throws at construction.
 */
package app.media2;

public final class TextSource implements Payload {
    public final String text;

    public TextSource(String text) {
        text.getClass();
        this.text = text;
    }
}
