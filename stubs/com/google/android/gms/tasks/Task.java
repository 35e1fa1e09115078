// Stand-in for Google Play services' Task: an already finished result; listeners run when added.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final T result;
    private final Exception exception;

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isCanceled() {
        return false;
    }

    public T getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /**
     * Calls the listener at once here; the SDK posts it to the main thread.
     */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }
}
