// Stand-in for the RuStore billing client's store setup error.
package errors;

public class StoreSetupException extends RuntimeException {
    public StoreSetupException(String message) {
        super(message);
    }
}
