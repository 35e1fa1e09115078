// Stand-in for Sentry's session replay integration (only its capture strategy).
package io.sentry.android.replay;

import io.sentry.android.replay.capture.CaptureStrategy;

public final class ReplayIntegration {
    public CaptureStrategy n;
}
