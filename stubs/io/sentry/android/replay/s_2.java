// Stand-in for a Sentry replay cache holder: a lock and its frame list.
package io.sentry.android.replay;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class s_2 {
    public final Lock c = new Lock();
    public final ArrayList<Object> e = new ArrayList<>();

    public static final class Lock {
        private final ReentrantLock lock = new ReentrantLock();

        public Closeable g() {
            lock.lock();
            return lock::unlock;
        }
    }
}
