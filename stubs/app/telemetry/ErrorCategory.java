// Stand-in for the Fyber SDK's error categories.
package app.telemetry;

public enum ErrorCategory {
    ONE_DT_GENERAL_ERROR
}
