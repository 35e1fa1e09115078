// Stand-in for the media player's video renderer.
package video;

import renderer.Renderer;

public final class VideoRenderer implements Renderer {
    public VideoRenderer(Builder builder) {
    }
}
