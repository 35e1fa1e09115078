// Stand-in for the Chartboost SDK's factory of an ad view's finish callback.
package app.ads2;

import kotlin.jvm.functions.Function1;

public final class ErrorHandler implements Function1<AdParams, FinishCallback> {
    public static final ErrorHandler instance = new ErrorHandler();

    @Override
    public FinishCallback invoke(AdParams params) {
        return null;
    }
}
