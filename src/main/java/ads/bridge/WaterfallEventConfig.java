/*
 * Event reporter built from an ad extension event configuration that also serves as the loader's
 * event config provider.
 */
package ads.bridge;

import io.bidmachine.protobuf.AdExtension;

import events.EventReporter;

public final class WaterfallEventConfig extends EventReporter implements EventConfigProvider {

    public WaterfallEventConfig(AdExtension.EventConfiguration config) {
        super(config);
    }
}
