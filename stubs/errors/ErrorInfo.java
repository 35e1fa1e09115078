// Stand-in for the Chartboost SDK's error details passed to an ad view's error callback.
package errors;

public class ErrorInfo {
}
