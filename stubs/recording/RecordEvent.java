// Stand-in for Sentry's session-replay recorder event.
package recording;

public class RecordEvent {
}
