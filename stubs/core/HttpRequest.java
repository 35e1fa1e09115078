// Stand-in for BidMachine's network request: nothing here reaches the network, so a request never completes.
package core;

import app.scheduler.Scheduler;

public abstract class HttpRequest {
    private Callback callback;
    private CancelCallback cancelCallback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /** Submits the request to the scheduler; the stand-in sends nothing. */
    public void request(Scheduler scheduler) {
    }

    public interface Callback {
    }

    public interface CancelCallback {
    }
}
