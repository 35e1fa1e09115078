// Stand-in for Firebase datatransport's SynchronizationGuard (only its critical-section type is used).
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
