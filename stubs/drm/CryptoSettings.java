// Stand-in for the media player's DRM crypto config.
package drm;

public class CryptoSettings {
}
