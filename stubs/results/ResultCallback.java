// Stand-in for the RuStore SDK's lambda that forwards a Single's value (kind 0) or error (kind 1) to a task.
package results;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tasks.ResultEmitter;

public final class ResultCallback implements Function1<Object, Unit> {
    private final ResultEmitter emitter;
    private final int kind;

    public ResultCallback(ResultEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind == 0) emitter.onSuccess(value);
        else emitter.onError((Throwable) value);
        return Unit.INSTANCE;
    }
}
