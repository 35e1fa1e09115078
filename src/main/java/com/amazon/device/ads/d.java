/*
 * Forwards each frame of a ValueAnimator to one of two static DTBAdMRAIDBannerController handlers,
 * chosen by the stored kind. The stored controller, container view and boolean are passed along
 * with the frame.
 */
package com.amazon.device.ads;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class d implements ValueAnimator.AnimatorUpdateListener {
    // Selects which controller callback handles the update.
    public final int b;
    public final DTBAdMRAIDBannerController c;
    public final ViewGroup d;
    public final boolean e;

    public d(DTBAdMRAIDBannerController controller, ViewGroup container, boolean animated, int kind) {
        this.b = kind;
        this.c = controller;
        this.d = container;
        this.e = animated;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.b) {
            case 0:
                DTBAdMRAIDBannerController.l(this.c, this.d, this.e, valueAnimator);
                break;
            // Kind 0 goes to l(); every other value, not only 1, goes to s().
            default:
                DTBAdMRAIDBannerController.s(this.c, this.d, this.e, valueAnimator);
        }
    }
}
