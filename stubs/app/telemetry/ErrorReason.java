// Stand-in for the Fyber SDK's error reasons.
package app.telemetry;

public enum ErrorReason {
    IGNITE_SERVICE_UNAVAILABLE
}
