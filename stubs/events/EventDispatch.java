// Stand-in for an SDK event bus delivery of one event to one subscriber.
package events;

import kotlin.jvm.functions.Function1;

public final class EventDispatch implements Runnable {
    private final Object event;
    private final Object subscriber;

    public EventDispatch(Object event, Object subscriber, int kind) {
        this.event = event;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        ((Function1) subscriber).invoke(event);
    }
}
