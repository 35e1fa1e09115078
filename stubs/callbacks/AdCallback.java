// Stand-in for BidMachine's ad callback interface.
package callbacks;

import common.AdError;

public interface AdCallback {
    default void onAdLoadFailed(AdError error) {
    }

    default void onAdShown() {
    }

    default void onAdShowFailed(AdError error) {
    }

    default void onAdClicked() {
    }
}
