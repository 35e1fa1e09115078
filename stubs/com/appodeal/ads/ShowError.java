// Stand-in for the Appodeal SDK's show-error hierarchy.
package com.appodeal.ads;

public abstract class ShowError {
    public abstract static class NetworkShowError extends ShowError {
        public static final class ErrorOnCallback extends NetworkShowError {
            public final String message;
            public final int code;

            public ErrorOnCallback(String message, int code) {
                this.message = message;
                this.code = code;
            }
        }
    }
}
