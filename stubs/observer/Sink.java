// Stand-in for a reactive-streams subscription sink.
package observer;

import flow.Subscription;

public interface Sink {
    void onSubscribe(Subscription subscription);
}
