/*
 * ThreadFactory that gives every thread the same name and daemon flag: type 0 hands creation to
 * Util.b, and any other type builds a plain Thread itself.
 */
package threading;

import com.applovin.shadow.okhttp3.internal.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    // Selects which of the two thread creation variants is used
    public final int type;
    public final String threadName;
    public final boolean daemon;


    public NamedThreadFactory(int type, String threadName, boolean daemon) {
        this.type = type;
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return Util.b(this.threadName, this.daemon, runnable);
            default:
                Thread t = new Thread(runnable, this.threadName);
                // The daemon flag has to be set before the thread starts, so it is applied here,
                // before the new thread is returned to the caller.
                t.setDaemon(this.daemon);
                return t;
        }
    }

}
