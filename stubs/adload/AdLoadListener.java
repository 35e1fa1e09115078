// Stand-in for an ad SDK's load listener.
package adload;

public interface AdLoadListener {
    void onAdLoaded();
}
