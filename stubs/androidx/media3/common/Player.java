// Stand-in for media3's Player interface (only its Commands type is used).
package androidx.media3.common;

public interface Player {
    final class Commands {
    }
}
