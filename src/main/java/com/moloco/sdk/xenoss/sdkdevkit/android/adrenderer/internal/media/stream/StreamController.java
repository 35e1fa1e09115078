package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import bh.n_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StreamCollectorCoroutine;

import kj.c;
import kj.e1;

/**
 * Holds the current stream state and forwards state updates to a registered
 * {@link EventForwarder}.
 */
public final class StreamController {

    /**
     * The current stream state.
     */
    public StreamState currentState;

    /**
     * Flow built from {@link StreamCollectorCoroutine}.
     */
    public final c stateFlow;

    public n_2 streamJob;

    public EventForwarder progressForwarder;

    /**
     * Forwarder notified by {@link #publishState(StreamStateUpdate)}.
     */
    public EventForwarder stateForwarder;

    /**
     * Creates a new controller instance with the given initial state.
     *
     * @param initialState the state to initialize the controller with
     */
    public StreamController(InitialStreamState initialState) {
        this.currentState = initialState;

        // The flow is built once, here, and captures this controller.
        this.stateFlow = e1.j(
                new StreamCollectorCoroutine(this, null, 3)
        );
    }

    /**
     * Updates the current state and forwards the value to the
     * {@link EventForwarder} if one is registered.
     *
     * @param state the new state to publish
     */
    public void publishState(StreamStateUpdate state) {
        // The state is stored before forwarding, so a forwarder that reads currentState sees the
        // new value. With no forwarder registered, the update is only stored.
        this.currentState = state;
        EventForwarder forwarder = this.stateForwarder;
        if (forwarder != null) {
            forwarder.invoke(state);
        }
    }
}
