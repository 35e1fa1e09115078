// Stand-in for Google Mobile Ads' AdManagerAdRequest.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    AdManagerAdRequest() {
    }

    public static final class Builder extends AbstractAdRequestBuilder<Builder> {
        protected final Map<String, String> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        /**
         * Drops the custom targeting and other builder values, which the SDK's request keeps.
         */
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
