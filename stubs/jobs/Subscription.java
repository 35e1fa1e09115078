// Stand-in for the RuStore SDK's handle of a Single subscribed with success and error callbacks.
package jobs;

import kotlin.jvm.functions.Function1;
import reactive.SingleObserver;
import threading2.Disposable2;

public final class Subscription implements SingleObserver, Disposable2 {
    private final Function1<Object, ?> onSuccess;
    private final Function1<Throwable, ?> onError;
    private volatile boolean disposed;

    public Subscription(Function1<Object, ?> onSuccess, Function1<Throwable, ?> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSuccess(Object value) {
        if (!disposed) onSuccess.invoke(value);
    }

    @Override
    public void onError(Throwable error) {
        if (!disposed) onError.invoke(error);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
