// Stand-in for Firebase datatransport's ClientHealthMetricsStore.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface ClientHealthMetricsStore {
    void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);
}
