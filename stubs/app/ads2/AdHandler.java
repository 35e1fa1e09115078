// Stand-in for the Chartboost SDK's factory of an ad view's audio callback.
package app.ads2;

import kotlin.jvm.functions.Function1;

public final class AdHandler implements Function1<AdParams, AudioCallback> {
    public static final AdHandler instance = new AdHandler();

    @Override
    public AudioCallback invoke(AdParams params) {
        return null;
    }
}
