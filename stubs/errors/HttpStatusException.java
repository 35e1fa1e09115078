// Stand-in for an SDK's HTTP status error.
package errors;

public class HttpStatusException extends RuntimeException {
    public HttpStatusException(String message) {
        super(message);
    }
}
