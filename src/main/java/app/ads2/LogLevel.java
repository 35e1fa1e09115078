/*
 * Three severity levels, with ordinals in the order INFO, CRITICAL, ERROR.
 */
package app.ads2;

public enum LogLevel {
    INFO,
    CRITICAL,
    ERROR;

    LogLevel() {
    }
}
