/*
 * Single-method function that maps one object to another object.
 */
package app.functional;

@FunctionalInterface
public interface ValueMapper {
    Object apply(Object value);
}
