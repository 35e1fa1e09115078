// Stand-in for an SDK's remote call receiver.
package remote;

public interface RemoteReceiver {
    void handle(Object first, Object second, ResultCallback callback);
}
