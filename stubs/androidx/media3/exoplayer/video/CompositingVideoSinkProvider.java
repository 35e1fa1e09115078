// Stand-in for media3's CompositingVideoSinkProvider (its frame lambda).
package androidx.media3.exoplayer.video;

public class CompositingVideoSinkProvider {
    public static void a(CompositingVideoSinkProvider provider) {
    }
}
