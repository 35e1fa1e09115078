// Stand-in for ExoPlayer 2's ListenerSet (only its event interface is used).
package com.google.android.exoplayer2.util;

public final class ListenerSet {
    private ListenerSet() {
    }

    public interface Event {
        void invoke(Object listener);
    }
}
