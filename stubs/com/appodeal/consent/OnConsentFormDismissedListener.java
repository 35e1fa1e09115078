// Stand-in for the Appodeal consent form dismissed listener.
package com.appodeal.consent;

public interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(ConsentManagerError error);
}
