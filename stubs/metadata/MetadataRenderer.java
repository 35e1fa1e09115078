// Stand-in for the media player's metadata renderer.
package metadata;

import android.os.Looper;

import renderer.Renderer;
import renderer.RendererListener;

public final class MetadataRenderer implements Renderer {
    public MetadataRenderer(RendererListener output, Looper looper) {
    }
}
