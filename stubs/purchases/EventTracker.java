// Stand-in for the RuStore billing client's event tracker.
package purchases;

public final class EventTracker {
}
