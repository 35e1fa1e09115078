// Stand-in for media3's ListenerSet (only its event interfaces are used).
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

public final class ListenerSet {
    private ListenerSet() {
    }

    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet eventFlags);
    }
}
