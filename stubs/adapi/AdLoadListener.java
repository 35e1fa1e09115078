// Stand-in for Unity Ads SCAR's ad-load listener (renamed by R8).
package adapi;

public interface AdLoadListener {
    void onAdLoaded();
}
