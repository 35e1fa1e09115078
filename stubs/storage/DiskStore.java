// Stand-in for an SDK's disk store (only its journal error flag).
package storage;

public final class DiskStore {
    public boolean hasJournalErrors;
}
