// Stand-in for the User Messaging Platform entry point.
package com.google.android.ump;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
