// Stand-in for the RuStore SDK's analytics event.
package analytics;

import java.util.Map;

public final class AnalyticsEvent {
    public AnalyticsEvent(String name, Map params) {
    }
}
