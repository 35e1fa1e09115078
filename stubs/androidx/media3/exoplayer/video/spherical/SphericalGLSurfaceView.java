// Stand-in for media3's SphericalGLSurfaceView (its texture lambda).
package androidx.media3.exoplayer.video.spherical;

public class SphericalGLSurfaceView {
    public static void b(SphericalGLSurfaceView view, android.graphics.SurfaceTexture texture) {
    }
}
