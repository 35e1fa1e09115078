/*
 * Declares no fields or methods, so its instances carry no state.
 */
package app.ads2;

public final class EmptyHolder {
}
