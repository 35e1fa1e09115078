/*
 * Stateless ContentSource shared through one static INSTANCE.
 */
package app.tasks2;

public final class DefaultCallback implements ContentSource {
    public static final DefaultCallback INSTANCE = new DefaultCallback();
}
