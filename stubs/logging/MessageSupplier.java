// Stand-in for an ad SDK's lazy log-message supplier.
package logging;

public interface MessageSupplier {
    Object get();
}
