/*
 * Immutable pair of a string key and a long timestamp.
 */
package timed;

public final class TimedValue {

    public final String key;
    public final long timestamp;

    public TimedValue(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}
