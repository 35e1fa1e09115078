/*
 * Single-method callback that receives one object and returns nothing.
 */
package app.functional;

@FunctionalInterface
public interface ValueConsumer {
    void accept(Object value);
}
