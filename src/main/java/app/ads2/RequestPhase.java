package app.ads2;

/**
 * Markers for the start and end of the request-success and redirection phases.
 */
public enum RequestPhase {
    REQUEST_SUCCESS_START,
    REQUEST_SUCCESS_END,
    REDIRECTION_START,
    REDIRECTION_END;

    RequestPhase() {
    }
}
