// Stand-in for a reactive-streams Subscriber.
package streams;

public interface Subscriber {
    void onNext(Object value);

    void onComplete();
}
