// Stand-in for an SDK's value-consumer callback.
package callbacks;

public interface ValueConsumer {
    void accept(Object value);
}
