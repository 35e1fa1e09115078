// Stand-in for an SDK's request failure.
package network;

public class RequestFailure {
    public final Throwable cause;

    public RequestFailure(Throwable cause) {
        this.cause = cause;
    }
}
