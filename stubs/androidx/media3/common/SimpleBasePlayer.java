// Stand-in for media3's SimpleBasePlayer (its future lambda).
package androidx.media3.common;

public class SimpleBasePlayer {
    public static void p(SimpleBasePlayer player, com.google.common.util.concurrent.ListenableFuture future) {
    }
}
