/*
 * Abstracts the clock: implementations report the current time in milliseconds.
 */
package app.ads2;

public interface TimeSource {

	public long getTimeMillis();
}
