// Stand-in for the Appodeal consent info update callback.
package com.appodeal.consent;

public interface ConsentInfoUpdateCallback {
    void onUpdated();

    void onFailed(ConsentManagerError error);
}
