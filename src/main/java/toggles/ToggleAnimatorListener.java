package toggles;

import android.animation.ValueAnimator;
import android.view.View;

import com.obvator.welritec.paylibnative.ui.common.view.WelritecToggleButton;

public final class ToggleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    // Selects which toggle animation update is applied
    public final int type;

    public ToggleAnimatorListener(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Type 0 calls WelritecToggleButton.a and any other value calls WelritecToggleButton.b, both
        // with the same view and animator.
        switch (this.type) {
            case 0:
                WelritecToggleButton.a(view, animator);
                break;
            default:
                WelritecToggleButton.b(this.view, animator);
        }

    }

}
