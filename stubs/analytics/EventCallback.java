// Stand-in for the RuStore SDK's analytics send callback.
package analytics;

public final class EventCallback {
    public static final EventCallback NONE = new EventCallback();
}
