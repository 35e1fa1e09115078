/*
 * Abstract layout base for ad views: subclasses bind a creative, report readiness and implement
 * teardown.
 */
package app.ads2;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AdContainerView2 extends ConstraintLayout {

    protected AdContainerView2() {
        super(null);
    }

    public abstract void bindAd(AdCreative ad, boolean isCustom);
    public abstract boolean isReady();
    public abstract void destroy();
}
