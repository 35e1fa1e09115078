// Stand-in for the Appodeal consent form load failure listener.
package com.appodeal.consent;

public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(ConsentManagerError error);
}
