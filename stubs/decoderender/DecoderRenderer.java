// Stand-in for the media player's decoder-backed renderer.
package decoderender;

import renderer.Renderer;

public final class DecoderRenderer implements Renderer {
    public DecoderRenderer(DecoderFactory factory) {
    }
}
