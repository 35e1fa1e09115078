// Stand-in for a Volley-style response delivery runnable.
package network;

public final class DeliveryTask implements Runnable {
    private final QueuedRequest request;
    private final RequestResult response;
    private final DeliveryCallback callback;

    public DeliveryTask(QueuedRequest request, RequestResult response, DeliveryCallback callback) {
        this.request = request;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Ignores request and response; Volley delivers the response first.
        if (callback != null) callback.run();
    }
}
