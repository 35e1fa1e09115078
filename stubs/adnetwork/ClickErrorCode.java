// Stand-in for the Chartboost SDK's click error codes.
package adnetwork;

public enum ClickErrorCode {
}
