/*
 * Builds the debug text only when get() is called, for example "(0.4 / 0.5)" followed by the
 * view's description.
 */
package app.viewability;

import logging.MessageSupplier;

public final class ShowNotTrackedMessage implements MessageSupplier {
    public final float visibleFraction;
    public final float threshold;
    public final String description;

    public ShowNotTrackedMessage(String description, float visibleFraction, float threshold) {
        this.visibleFraction = visibleFraction;
        this.threshold = threshold;
        this.description = description;
    }

    @Override // logging.MessageSupplier
    public final Object get() {
        return "Show wasn't tracked: ad view not completely visible (" + this.visibleFraction + " / " + this.threshold + ") - " + this.description;
    }
}
