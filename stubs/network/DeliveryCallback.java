// Stand-in for a Volley-style post-delivery callback.
package network;

public interface DeliveryCallback {
    void run();
}
