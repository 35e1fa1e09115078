// Stand-in for an Rx-style completable observer.
package reactive;

import threading2.Disposable2;

public interface Observer {
    void subscribeTo(Disposable2 disposable);

    void onComplete();

    void onError(Throwable error);
}
