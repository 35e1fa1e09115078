// Stand-in for the Appodeal consent update request parameters.
package com.appodeal.consent.parameters;

public final class ConsentUpdateRequestParametersAsync {
    public final String appKey;
    public final boolean tagForUnderAgeOfConsent;
    public final String sdk;
    public final String sdkVersion;
    public final Object advertisingIdProvider;

    public ConsentUpdateRequestParametersAsync(String appKey, boolean tagForUnderAgeOfConsent, String sdk,
                                               String sdkVersion, Object advertisingIdProvider) {
        this.appKey = appKey;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.sdk = sdk;
        this.sdkVersion = sdkVersion;
        this.advertisingIdProvider = advertisingIdProvider;
    }
}
