// Stand-in for the Chartboost SDK's error-type constants.
package adcore;

public enum AdErrorType {
    PERSISTED_DATA_READING_ERROR,
    DECODING_ERROR
}
