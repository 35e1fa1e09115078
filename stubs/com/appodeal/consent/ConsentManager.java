// Stand-in for the Appodeal consent manager (offline: the update always fails).
package com.appodeal.consent;

import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync;

public final class ConsentManager {
    /** The loaded form is shown at once; the stand-in form has nothing to show, so it is dismissed with no error. */
    public static void a(android.app.Activity activity, OnConsentFormDismissedListener listener, ConsentForm form) {
        listener.onConsentFormDismissed(null);
    }

    public static void requestConsentInfoUpdate(ConsentUpdateRequestParametersAsync params,
                                                ConsentInfoUpdateCallback callback) {
        callback.onFailed(new ConsentManagerError("Consent info is not available for " + params.appKey));
    }
}
