// Stand-in for media3's CueGroup.
package androidx.media3.common.text;

public final class CueGroup {
}
