/*
 * Single-method test that returns true or false for one object.
 */
package app.functional;

@FunctionalInterface
public interface ValuePredicate {
    boolean test(Object value);
}
