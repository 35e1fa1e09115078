// Stand-in for the media player's renderer interface.
package renderer;

public interface Renderer {
}
