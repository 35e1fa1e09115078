// Stand-in for the RuStore SDK's sdkInfo analytics source.
package analytics;

import java.util.HashMap;

import lazy.LazyValue;

public final class SdkInfo {
    public final LazyValue baseParams = new LazyValue(HashMap::new);
    public final Sender sender = (event, now) -> event;

    public boolean withoutRustore() {
        return true;
    }

    public interface Sender {
        Object send(AnalyticsEvent event, boolean now);
    }
}
