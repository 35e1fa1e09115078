// Stand-in for BidMachine's AdProcessCallback.
package io.bidmachine;

public interface AdProcessCallback {
    void processLoadSuccess();

    void processFillAd();

    void processShown();

    void processVisibilityTrackerImpression();

    void processClicked();

    void processClosed();

    void processExpired();

    void processDestroy();

    void processFinished();
}
