/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package app.ads2;

public interface Marker {
}
