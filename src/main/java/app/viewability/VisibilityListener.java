/*
 * Callbacks through which the monitor asks whether an impression may count and reports one.
 */
package app.viewability;

public interface VisibilityListener {
    boolean canTrackImpression();

    void onImpressionTimeReached();
}
