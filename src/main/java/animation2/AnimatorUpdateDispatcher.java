/*
 * Passes each ValueAnimator update to one of two static helpers, together with the stored
 * Function1: mode 0 calls b, and any other mode calls a.
 */
package animation2;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function1;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Fixed at construction; only 0 is told apart, and every other value takes the default branch.
     */
    public final int mode;

    public final Function1 callback;

    public AnimatorUpdateDispatcher(Function1 function1, int i) {
        this.mode = i;
        this.callback = function1;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                com.obvator.welritec.paylibnative.ui.common.a_2.b(this.callback, valueAnimator);
                return;
            default:
                com.obvator.welritec.paylibnative.ui.common.a_2.a(this.callback, valueAnimator);
                return;
        }
    }
}
