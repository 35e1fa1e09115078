/*
 * Abstract base for ad records that adds nothing to base.BaseState.
 */
package app.ads2;

public abstract class BaseAdRecord extends base.BaseState {
}
