// Stand-in for Sentry's hex encoder (R8-renamed).
package io.sentry.util;

public final class u_2 {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private u_2() {
    }

    /** Writes value as 16 lower-case hex digits into chars. */
    public static void a(char[] chars, long value) {
        for (int i = 15; i >= 0; i--) {
            chars[i] = HEX[(int) (value & 0xF)];
            value >>>= 4;
        }
    }
}
