/*
 * Abstract base for ad adapters that adds nothing to base.BaseState.
 */
package app.ads2;

public abstract class BaseAdAdapter extends base.BaseState {
}
