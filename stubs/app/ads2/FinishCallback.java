// Stand-in for the Chartboost SDK's load/finish tracking callback.
package app.ads2;

public interface FinishCallback {
    void trackLoaded(String placement, Float height, Float width);

    void trackFinished();
}
