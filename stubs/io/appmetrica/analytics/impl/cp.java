// Stand-in for an AppMetrica-bundled (obfuscated, merged) runnable.
package io.appmetrica.analytics.impl;

public final class cp implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public cp(int kind, Object target, int value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
