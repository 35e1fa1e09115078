// Stand-in for an R8-merged SDK lambda (kind 9: cancels a coroutine scope).
package kotlin.reflect.full;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0<Unit> {
    private final Object target;

    public a_2(Object target, int kind) {
        this.target = target;
    }

    /**
     * The coroutine types are looked up through the scope's own class loader: a test host may load
     * this kotlin.* class apart from the app's classes.
     */
    @Override
    public Unit invoke() {
        try {
            ClassLoader loader = target.getClass().getClassLoader();
            Class<?> scopeType = Class.forName("kotlinx.coroutines.CoroutineScope", false, loader);
            Class.forName("kotlinx.coroutines.CoroutineScopeKt", true, loader)
                    .getMethod("cancel", scopeType, CancellationException.class)
                    .invoke(null, target, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
