// Stand-in for Sentry's shared random source (R8-renamed).
package io.sentry.util;

public final class q_2 {
    private static final o_2 RANDOM = new o_2();

    private q_2() {
    }

    public static o_2 a() {
        return RANDOM;
    }
}
