// Stand-in for BidMachine mediation's ad event listener (show events of a full-screen ad).
package mediation;

import errors.AdapterError;

public class AdEventListener implements AdShowCallback {
    /** The ad-process callback this listener reports to. */
    public Object handle;

    public void onImpression() {
    }

    public void onClicked() {
    }

    public void onFailed(AdapterError error) {
    }
}
