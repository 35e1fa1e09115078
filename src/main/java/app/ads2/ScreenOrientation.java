/*
 * Names the screen orientations, including reverse, left and right variants.
 */
package app.ads2;

public enum ScreenOrientation {
	PORTRAIT,
	LANDSCAPE,
	PORTRAIT_REVERSE,
	LANDSCAPE_REVERSE,
	PORTRAIT_LEFT,
	PORTRAIT_RIGHT,
	LANDSCAPE_LEFT,
	LANDSCAPE_RIGHT;

	private ScreenOrientation() {
	}
}
