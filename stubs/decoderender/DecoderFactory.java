// Stand-in for the media player's decoder factory.
package decoderender;

public final class DecoderFactory {
    public static final DecoderFactory DEFAULT = new DecoderFactory();
}
