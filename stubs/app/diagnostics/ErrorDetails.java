// Stand-in for the Fyber SDK's error-detail builder.
package app.diagnostics;

import app.telemetry.ErrorReason;

public final class ErrorDetails {
    public static String describe(Throwable throwable, ErrorReason reason) {
        return reason + ": " + throwable;
    }
}
