/*
 * Animator update listener that passes each frame's ValueAnimator, with its SliderView, to one of
 * two static SliderView methods: a when type is 0 and b for any other value.
 */
package slider;

import android.animation.ValueAnimator;

import com.yandex.div.internal.widget.slider.SliderView;

public final class SliderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which slider animation update is applied
    public final int type;
    /**
     * Fixed at construction and passed along on every update.
     */
    public final SliderView sliderView;


    public SliderAnimatorListener(SliderView sliderView, int type) {
        this.type = type;
        this.sliderView = sliderView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                SliderView.a(this.sliderView, valueAnimator);
                return;
            default:
                SliderView.b(this.sliderView, valueAnimator);
        }

    }

}
