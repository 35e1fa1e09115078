// Stand-in for RxJava's SingleObserver (R8-renamed; c is onSubscribe).
package mh;

public interface n_2<T> {
    void c(oh.b_2 disposable);

    void onSuccess(T value);

    void onError(Throwable error);
}
