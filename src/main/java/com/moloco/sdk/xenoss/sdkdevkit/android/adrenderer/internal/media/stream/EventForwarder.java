package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import jj.q_2;
import jj.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the values it is invoked with to a channel. The kind selects
 * whether {@link StreamEvent} or {@link StreamStateUpdate} values are expected.
 */
public final class EventForwarder implements Function1 {

    /**
     * Selects the kind of value this forwarder handles.
     */
    public final int eventKind;

    /**
     * Channel receiving forwarded values.
     */
    public final r_2 eventChannel;

    /**
     * The kind is fixed at construction and decides which cast invoke applies.
     */
    public EventForwarder(r_2 eventChannel, int kind) {
        this.eventKind = kind;
        this.eventChannel = eventChannel;
    }

    @Override
    public Object invoke(Object o) {
        // Kind 0 expects StreamEvent; every other kind expects StreamStateUpdate. A value of the
        // wrong type throws ClassCastException at the cast.
        switch (this.eventKind) {

            case 0:
                StreamEvent event = (StreamEvent) o;

                ((q_2) this.eventChannel).d(event);

                return Unit.a;

            default:
                StreamStateUpdate update = (StreamStateUpdate) o;

                ((q_2) this.eventChannel).d(update);

                return Unit.a;
        }
    }
}
