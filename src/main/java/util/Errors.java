/*
 * Static helper that throws an IllegalArgumentException carrying the given message.
 */
package util;

/**
 * Throw helpers.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
