// Stand-in for the ad SDK's merged lazy-initializer lambda.
package app.media;

import kotlin.jvm.functions.Function0;

public final class DispatchLambda implements Function0<Object> {
    public DispatchLambda(Object self, int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
