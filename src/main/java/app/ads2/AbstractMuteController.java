/*
 * Abstract container view whose subclasses must implement applyMuted to turn muting on or off.
 */
package app.ads2;

public abstract class AbstractMuteController extends AdContainerView2 {
    public abstract void applyMuted(boolean muted);
}
