// Stand-in for Amazon APS's async helper (only its returning-runnable type is used).
package com.amazon.aps.shared.util;

public final class ApsAsyncUtil {
    private ApsAsyncUtil() {
    }

    public interface ApsReturnRunnable {
        Object run();
    }
}
