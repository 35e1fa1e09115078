// Stand-in for ExoPlayer's RendererCapabilities.create.
package renderer;

public final class Capabilities {
    public static int create(int format, int adaptive, int tunneling, int hardware) {
        return format | adaptive | tunneling | hardware;
    }
}
