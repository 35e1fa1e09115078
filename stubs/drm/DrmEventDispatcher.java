// Stand-in for the media player's DRM event dispatcher.
package drm;

public class DrmEventDispatcher {
}
