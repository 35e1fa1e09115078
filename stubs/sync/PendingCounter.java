// Stand-in for an SDK's pending-operation counter.
package sync;

public class PendingCounter {
    public final Object lock = new Object();
    public boolean released;
    public long pending;
    public Throwable failure;

    public void finish() {
        released = true;
    }
}
