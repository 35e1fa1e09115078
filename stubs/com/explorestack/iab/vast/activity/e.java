// Stand-in for the IAB VAST player view (R8-renamed): click handling and progress state.
package com.explorestack.iab.vast.activity;

import java.util.LinkedList;
import vasterrors.PlaybackError;

public class e {
    public String b = "VastView";
    public final LinkedList<Object> S = new LinkedList<>();
    public int T;
    public float U;
    public Listener m;
    public PlaybackError error;

    public interface Listener {
        void j(float percent, int position, int duration);
    }

    public void a() {
    }

    public void d() {
    }

    public void o(PlaybackError error) {
        this.error = error;
    }
}
