// Stand-in for the media player's renderer event listener.
package renderer;

public interface RendererListener {
}
