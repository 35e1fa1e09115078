// Stand-in for an R8-renamed Sentry value type with an empty instance.
package io.sentry;

public class q6 {
    public static q6 empty() {
        return new q6();
    }
}
