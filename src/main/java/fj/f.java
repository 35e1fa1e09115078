/*
 * p always throws IllegalArgumentException with the given message and never returns.
 */
package fj;

/**
 * Outlined throw helper.
 */
public final class f {
    public static void p(String message) {
        throw new IllegalArgumentException(message);
    }
}
