// Stand-in for the IAB VAST player's progress listener marker.
package iab;

public interface PlayerProgressListener {
}
