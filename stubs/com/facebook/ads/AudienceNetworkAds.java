// Stand-in for Meta Audience Network's AudienceNetworkAds (only its init callback types are used).
package com.facebook.ads;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }
}
