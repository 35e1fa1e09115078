// Stand-in for Firebase datatransport's EventStore.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    void recordSuccess(Iterable events);
}
