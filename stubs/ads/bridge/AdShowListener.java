// Stand-in for BidMachine's ad show listener.
package ads.bridge;

import common.AdError;

public interface AdShowListener {
    void onShown();

    void onShowFailed(AdError error);

    void onClicked();
}
