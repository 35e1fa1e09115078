// Stand-in for the Chartboost SDK's start error codes.
package adnetwork;

public enum StartErrorCode {
}
