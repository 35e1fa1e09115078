/*
 * Names the kinds of ad lifecycle events, from render to skip.
 */
package app.ads2;

public enum AdEventType {
	RENDER,
	CLICK,
	ENGAGEMENT,
	CLOSE,
	EXPIRATION,
	IMPRESSION,
	LOAD,
	REWARD,
	SHOW,
	SKIP;

	private AdEventType() {
	}
}
