// Stand-in for the Chartboost SDK's factory of an ad view's lifecycle listener.
package app.ads2;

import kotlin.jvm.functions.Function1;

public final class EventRouter implements Function1<AdParams, AdLifecycleListener> {
    public static final EventRouter instance = new EventRouter();

    @Override
    public AdLifecycleListener invoke(AdParams params) {
        return null;
    }
}
