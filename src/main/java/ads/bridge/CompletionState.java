/*
 * Pairs a WaterfallController with an AtomicBoolean done flag that starts false and can be set
 * across threads without a lock.
 */
package ads.bridge;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletionState {
    public final AtomicBoolean done;
    public final WaterfallController owner;

    public CompletionState(WaterfallController waterfall) {
        this.owner = waterfall;
        this.done = new AtomicBoolean(false);
    }
}
