// Stand-in for the Unity SCAR adapter's load listener.
package adloading;

public interface AdLoadListener {
    void onAdLoaded();
}
