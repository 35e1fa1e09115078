// Stand-in for an SDK's network request.
package network;

public class NetworkRequest {
    public boolean completed;
    public RequestFailure failure;

    public void complete(boolean timedOut, RequestFailure failure) {
        this.completed = true;
        this.failure = failure;
    }
}
