/*
 * Stateless class exposing one shared instance through INSTANCE.
 */
package app.ads2;

public final class InstanceHolder {
	public static final InstanceHolder INSTANCE = new InstanceHolder();
}
