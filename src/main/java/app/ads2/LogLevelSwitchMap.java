/*
 * Builds a table from LogLevel2 ordinal to a case number for switching on a log level; each store
 * sits in its own try, so a NoSuchFieldError for one constant leaves the rest filled.
 */
package app.ads2;

public abstract class LogLevelSwitchMap {

    public static final int[] logLevelCases;

    static {
        // Sized from the enum, and ordinal i gets i + 1: DEBUG gets 1, WARNING (ordinal 2) gets 3
        // and WTF gets 6; an unfilled slot would stay 0.
        int[] cases = new int[LogLevel2.values().length];
        try {
            LogLevel2 level = LogLevel2.DEBUG;
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevel2 level = LogLevel2.DEBUG;
            cases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevel2 level = LogLevel2.DEBUG;
            cases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevel2 level = LogLevel2.DEBUG;
            cases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevel2 level = LogLevel2.DEBUG;
            cases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevel2 level = LogLevel2.DEBUG;
            cases[5] = 6;
        } catch (NoSuchFieldError e) {}
        logLevelCases = cases;
    }
}
