// Stand-in for the Chartboost SDK's DI lambdas over AppComponents (kind picks the component).
package app.ads2;

import kotlin.jvm.functions.Function0;

public final class AppLambda implements Function0<Object> {
    private final AppComponents components;
    private final int kind;

    public AppLambda(AppComponents components, int kind) {
        this.components = components;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 7 ? components.context.getSharedPreferences("cbPrefs", 0) : null;
    }
}
