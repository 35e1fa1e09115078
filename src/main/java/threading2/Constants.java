/*
 * Exposes ImmediateDispatcher.INSTANCE as the shared default dispatcher constant.
 */
package threading2;

public abstract class Constants {
    public static final ImmediateDispatcher DEFAULT = ImmediateDispatcher.INSTANCE;
}
