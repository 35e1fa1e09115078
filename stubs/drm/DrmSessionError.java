// Stand-in for the media player's DRM session error.
package drm;

public class DrmSessionError extends Exception {
}
