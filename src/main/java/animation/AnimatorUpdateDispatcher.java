/*
 * A single animation update listener whose mode picks the kind of target it drives on each frame.
 * The target is cast to a different type in each case, so the pair given to the constructor must
 * match or the first frame throws ClassCastException. Modes 0 to 3 apply the frame's value or
 * fraction directly: drawable alpha, a shimmer redraw, a corner radius and a drawer scrim. Modes 4
 * to 6 hand the animator to static helpers on the target's class. Every other mode falls to the
 * default branch, which drives an IndicatorView.
 */
package animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appodeal.ads.adapters.admobnative.view.ShimmerFrameLayout;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.obvator.welritec.paylibnative.ui.common.view.WelritecToggleButton;
import com.taurusx.tax.ui.CircularProgressBar;
import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout;

import widgets.IndicatorView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction; it selects the switch branch and so the type that target must have.
     */
    public final int mode;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                Drawable drawable = (Drawable) target;
                // getClass() works as a null check: a null animator or value throws
                // NullPointerException here rather than later.
                animation.getClass();
                Object animatedValue = animation.getAnimatedValue();
                animatedValue.getClass();
                // The value is read as a Float fraction and scaled to 0..255, with +0.5 rounding
                // before the int cast truncates: 0.5 gives 127.5 + 0.5 = 128, and 1.0 gives 255.5,
                // which truncates to 255.
                drawable.setAlpha((int) ((Float) animatedValue * 255.0f + 0.5f));
                return;
            }
            case 1: {
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) target;
                int i = ShimmerFrameLayout.h;
                animation.getClass();
                // The animator's value is not read here; each frame only forces a redraw, so the
                // layout presumably reads the animation state itself while drawing.
                shimmerFrameLayout.invalidate();
                return;
            }
            // The animated value must be a Float, because it is unboxed straight into the corner
            // radius.
            case 2: {
                ((ClippableRoundedCornerLayout) target).updateCornerRadius((Float) animation.getAnimatedValue());
                return;
            }
            // The alpha comes from lerp(DrawerLayoutUtils.a, 0, fraction): it equals that field at
            // fraction 0, falls linearly, and reaches 0 at fraction 1. Halfway gives roughly half
            // of the field's value.
            case 3: {
                // Scrim color 0x99000000 with an alpha interpolated towards zero
                ((DrawerLayout) target)
                        .setScrimColor(
                                ColorUtils.setAlphaComponent(
                                        -1728053248,
                                        AnimationUtils.lerp(
                                                DrawerLayoutUtils.a,
                                                0,
                                                animation.getAnimatedFraction())));
                return;
            }
            case 4: {
                WelritecToggleButton.a((WelritecToggleButton) target, animation);
                return;
            }
            case 5: {
                BaseIndicatorTabLayout.a((BaseIndicatorTabLayout) target, animation);
                return;
            }
            case 6: {
                CircularProgressBar.z((CircularProgressBar) target, animation);
                return;
            }
            // Any mode outside 0 to 6 ends here. Only the indicator's bounds rectangle is
            // invalidated, not the whole view.
            default: {
                IndicatorView indicator = (IndicatorView) target;
                indicator.animatedValue = (Float) animation.getAnimatedValue();
                indicator.invalidate(indicator.bounds);
                return;
            }
        }
    }
}
