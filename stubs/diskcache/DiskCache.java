// Stand-in for an SDK's disk cache (only its journal error flag).
package diskcache;

public final class DiskCache {
    public boolean hasJournalErrors;
}
