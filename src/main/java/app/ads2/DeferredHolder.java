/*
 * Both providers are null-checked through getClass(), then LazyFactory.create wraps a
 * TaskDispatcher holding them, deferring the work to first read.
 */
package app.ads2;

import app.tasks2.TaskDispatcher;
import lang.LazyFactory;
import lang.LazyValue;

public final class DeferredHolder {
    public final LazyValue value;

    public DeferredHolder(AppComponents provider, DependencyHolder provider2) {
        provider.getClass();
        provider2.getClass();
        this.value = LazyFactory.create(new TaskDispatcher(11, provider, provider2));
    }
}
