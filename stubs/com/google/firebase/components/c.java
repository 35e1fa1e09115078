// Stand-in for a Firebase helper (R8-renamed) that throws with a message.
package com.google.firebase.components;

public final class c {
    public static void f(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
