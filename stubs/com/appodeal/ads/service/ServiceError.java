// Stand-in for the Appodeal SDK's service errors.
package com.appodeal.ads.service;

public abstract class ServiceError {
    public abstract static class Appsflyer extends ServiceError {
        public static final class PurchaseValidationError extends Appsflyer {
            public final String message;

            public PurchaseValidationError(String message) {
                this.message = message;
            }
        }
    }
}
