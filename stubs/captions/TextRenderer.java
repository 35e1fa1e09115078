// Stand-in for the media player's text renderer.
package captions;

import android.os.Looper;

import renderer.Renderer;
import renderer.RendererListener;

public final class TextRenderer implements Renderer {
    public TextRenderer(RendererListener output, Looper looper) {
    }
}
