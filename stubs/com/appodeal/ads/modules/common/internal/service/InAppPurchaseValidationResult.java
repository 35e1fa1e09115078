// Stand-in for the Appodeal SDK's in-app purchase validation result.
package com.appodeal.ads.modules.common.internal.service;

import com.appodeal.ads.service.ServiceError;

public abstract class InAppPurchaseValidationResult {
    public static final class Success extends InAppPurchaseValidationResult {
        public final String source;

        public Success(String source) {
            this.source = source;
        }
    }

    public static final class Failure extends InAppPurchaseValidationResult {
        public final ServiceError error;

        public Failure(ServiceError error) {
            this.error = error;
        }
    }
}
