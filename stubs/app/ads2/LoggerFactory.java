// Stand-in for the Chartboost SDK's logger factory (no logger here).
package app.ads2;

import kotlin.jvm.functions.Function0;

public final class LoggerFactory implements Function0<Object> {
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    @Override
    public Object invoke() {
        return null;
    }
}
