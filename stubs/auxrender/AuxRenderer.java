// Stand-in for the media player's auxiliary renderer.
package auxrender;

import renderer.Renderer;

public final class AuxRenderer implements Renderer {
}
