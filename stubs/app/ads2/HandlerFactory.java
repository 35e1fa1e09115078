// Stand-in for the Chartboost SDK's main-thread Handler factory.
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class HandlerFactory implements Function0<Handler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    @Override
    public Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
