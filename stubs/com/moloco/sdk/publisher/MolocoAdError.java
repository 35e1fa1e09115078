// Stand-in for Moloco's MolocoAdError (only its error-type enum is used).
package com.moloco.sdk.publisher;

public final class MolocoAdError {
    private MolocoAdError() {
    }

    public enum ErrorType {
        UNKNOWN
    }
}
