// Stand-in for a Volley-style response delivery interface.
package network;

public interface ResponseDispatcher {
    void deliverResponse(QueuedRequest request, RequestResult response, DeliveryCallback callback);
}
