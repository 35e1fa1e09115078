// Stand-in for an SDK event bus envelope.
package events;

public final class EventEnvelope {
    public final Object event;

    public EventEnvelope(Object event) {
        this.event = event;
    }
}
