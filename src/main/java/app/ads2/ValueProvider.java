/*
 * Supplies a String through getValue, and DEFAULT exposes the shared ValueProviderDefaults
 * instance.
 */
package app.ads2;

public interface ValueProvider {
    ValueProviderDefaults DEFAULT = ValueProviderDefaults.INSTANCE;

    String getValue();
}
