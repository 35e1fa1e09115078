/*
 * AdClosedEvent is used as a single shared state value: every instance equals every other, all
 * share one fixed hash, and each prints as AdClosed.
 */
package app.ads2;

public final class AdClosedEvent extends state.BaseState {
    public static final AdClosedEvent INSTANCE = new AdClosedEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof AdClosedEvent;
    }

    @Override
    public final int hashCode() {
        return 1722768625;
    }

    @Override
    public final String toString() {
        return "AdClosed";
    }
}
