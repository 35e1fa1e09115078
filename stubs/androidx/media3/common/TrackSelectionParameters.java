// Stand-in for media3's TrackSelectionParameters.
package androidx.media3.common;

public class TrackSelectionParameters {
}
