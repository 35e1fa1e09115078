// Stand-in for an SDK's cancellable network call.
package network;

public final class RequestCall {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
