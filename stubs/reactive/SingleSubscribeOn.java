// Stand-in for the paylib Rx-style subscribeOn: subscribes to the source on the given runner.
package reactive;

import kotlin.Unit;
import threading2.TaskRunner;

public final class SingleSubscribeOn extends Single {
    private final Single source;
    private final TaskRunner runner;

    public SingleSubscribeOn(Single source, TaskRunner runner) {
        this.source = source;
        this.runner = runner;
    }

    @Override
    public void subscribe(SingleObserver observer) {
        runner.execute2(() -> {
            source.subscribe(observer);
            return Unit.INSTANCE;
        });
    }
}
