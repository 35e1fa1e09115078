/*
 * Immutable text style: a float scale plus bold and italic flags, stored as given.
 */
package app.media2;

public final class TextMetrics {
    public final float scale;
    public final boolean bold;
    public final boolean italic;

    public TextMetrics(float f, boolean z, boolean z2) {
        this.scale = f;
        this.bold = z;
        this.italic = z2;
    }
}
