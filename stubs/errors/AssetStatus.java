// Stand-in for the Chartboost SDK's impression/asset error codes.
package errors;

public enum AssetStatus {
}
