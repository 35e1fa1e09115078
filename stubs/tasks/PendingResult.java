// Stand-in for the RuStore SDK's Task: a result that arrives later, handed to success and failure listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PendingResult {
    private final List<Object[]> listeners = new ArrayList<>();
    private Function0<?> disposer;
    private boolean done;
    private Object value;
    private Throwable error;

    public void subscribe(SuccessListener onSuccess, FailureListener onFailure) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{onSuccess, onFailure});
                return;
            }
        }
        deliver(onSuccess, onFailure);
    }

    /** The disposer runs once the result is in (at once if it already is). */
    public void setDisposer(Function0<?> disposer) {
        synchronized (this) {
            if (!done) {
                this.disposer = disposer;
                return;
            }
        }
        disposer.invoke();
    }

    void complete(Object value, Throwable error) {
        List<Object[]> waiting;
        Function0<?> cleanup;
        synchronized (this) {
            if (done) return;
            done = true;
            this.value = value;
            this.error = error;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
            cleanup = disposer;
        }
        for (Object[] pair : waiting) deliver((SuccessListener) pair[0], (FailureListener) pair[1]);
        if (cleanup != null) cleanup.invoke();
    }

    private void deliver(SuccessListener onSuccess, FailureListener onFailure) {
        if (error == null) {
            if (onSuccess != null) onSuccess.onSuccess(value);
        } else if (onFailure != null) {
            onFailure.onFailure(error);
        }
    }
}
