// Stand-in for the Chartboost SDK's show error codes.
package adnetwork;

public enum ShowErrorCode {
}
