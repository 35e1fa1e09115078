// Stand-in for an obfuscated SDK click recorder.
package io.sentry.android.replay.screenshot;

import java.util.concurrent.atomic.AtomicBoolean;

public final class f {
    public Object f = new AtomicBoolean();
    public Object b = new AtomicBoolean();
    public Object g = new AtomicBoolean();
    public Object i = new AtomicBoolean();
    private final AtomicBoolean paused = new AtomicBoolean();
    private final AtomicBoolean stopped = new AtomicBoolean();

    public boolean o() {
        return !((AtomicBoolean) b).get();
    }

    public boolean h(boolean stop) {
        return stopped.compareAndSet(!stop, stop);
    }

    public boolean j(boolean pause) {
        return paused.compareAndSet(!pause, pause);
    }

    public void g(int kind) {
    }
}
