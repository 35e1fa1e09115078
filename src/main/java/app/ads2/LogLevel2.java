/*
 * Six log levels; their ordinals index the table built in LogLevelSwitchMap.
 */
package app.ads2;

public enum LogLevel2 {
    DEBUG,
    ERROR,
    WARNING,
    INFO,
    VERBOSE,
    WTF
}
