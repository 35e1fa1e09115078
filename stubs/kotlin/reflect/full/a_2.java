// Stand-in for an R8-merged SDK lambda (kind 9: cancels a coroutine scope).
package kotlin.reflect.full;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class a_2 implements Function0<Unit> {
    private final Object target;

    public a_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Unit invoke() {
        CoroutineScopeKt.cancel((CoroutineScope) target, null);
        return Unit.INSTANCE;
    }
}
