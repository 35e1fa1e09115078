// Stand-in for the image loader's per-key write lock.
package writelock;

import java.util.concurrent.locks.ReentrantLock;

public final class Lock {
    public final ReentrantLock lock = new ReentrantLock();
    public int interestedThreads;
}
