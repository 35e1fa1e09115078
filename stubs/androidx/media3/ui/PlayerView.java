// Stand-in for media3's PlayerView (its artwork lambda).
package androidx.media3.ui;

public class PlayerView {
    public static void a(PlayerView view, android.graphics.Bitmap bitmap) {
    }
}
