// Stand-in for an Rx-style single observer.
package reactive;

public interface SingleObserver {
    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
