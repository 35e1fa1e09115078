// Stand-in for Sentry's replay capture strategy (segment counter and timestamp, R8 names).
package io.sentry.android.replay.capture;

import java.util.Date;

public interface CaptureStrategy {
    int e();

    void k(int segmentId);

    void l(Date segmentTimestamp);
}
