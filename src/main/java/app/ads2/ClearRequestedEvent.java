/*
 * Singleton BaseState event; equality is by type and the hash is a fixed constant, so any instance
 * matches INSTANCE in sets and maps.
 */
package app.ads2;

import state.BaseState;

public final class ClearRequestedEvent extends BaseState {
    public static final ClearRequestedEvent INSTANCE = new ClearRequestedEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else return other instanceof ClearRequestedEvent;
    }

    @Override
    public final int hashCode() {
        return 104302499;
    }

    @Override
    public final String toString() {
        return "ClearRequested";
    }
}
