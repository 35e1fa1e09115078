// Stand-in for the Chartboost SDK's banner ad loader.
package app.ads2;

public class AdLoader {
    public AdLoader(AdSize2 size, AdEventListener listener, SdkSettings settings, ConfigHolder config) {
    }
}
