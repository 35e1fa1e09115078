// Stand-in for the paylib Rx-style Single emitter: passes one outcome to the observer.
package reactive;

public final class SingleEmitter {
    private final SingleObserver observer;
    private boolean done;

    public SingleEmitter(SingleObserver observer) {
        this.observer = observer;
    }

    public synchronized void onSuccess(Object value) {
        if (done) return;
        done = true;
        observer.onSuccess(value);
    }

    public synchronized void onError(Throwable error) {
        if (done) return;
        done = true;
        observer.onError(error);
    }
}
