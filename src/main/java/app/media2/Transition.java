/*
 * Holds a float duration, a background fill and a registry listener, and derives a repeating flag
 * from the fill.
 */
package app.media2;

import ads.bridge.AdNetworkRegistry;

public final class Transition {
    public final float duration;
    public final BackgroundFill interpolator;
    public final AdNetworkRegistry listener;
    public final boolean repeating;

    public Transition(float f, BackgroundFill backgroundFill, AdNetworkRegistry listener) {
        this.duration = f;
        this.interpolator = backgroundFill;
        this.listener = listener;
        // repeating is true only when the fill is a ColorBackground whose spec is repeating. Any
        // other fill, null included, gives false.
        this.repeating = backgroundFill instanceof ColorBackground && ((ColorBackground) backgroundFill).spec.repeating;
    }
}
