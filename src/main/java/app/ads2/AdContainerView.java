/*
 * FrameLayout that holds an ad and keeps an optional container listener and rendering calculator
 * behind getter and setter pairs. Touch events reach the platform handler only after a null check.
 * When the view leaves its window, it builds an interruption callback bound to itself. It then
 * passes that callback, together with the interruption coordinator's callback list, to a
 * collection helper while holding the coordinator's shared lock.
 */
package app.ads2;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import jobs.LaunchedJob;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class AdContainerView extends FrameLayout {

    public boolean isAttached;
    public ConsoleLog renderingContainerCalculator;

    public AdContainerListener adContainerListener;

    public boolean isVisible;

    public LaunchedJob scope;

    protected AdContainerView() {
        super(null);
    }

    public final void initBanner() {
        AdType type = AdType.BANNER;

        throw null;
    }


    @Nullable
    public final AdContainerListener getAdContainerListener$ChartboostMonetization_9_10_2_productionRelease() {
        return this.adContainerListener;
    }

    @Nullable
    public final ConsoleLog getRenderingContainerCalculator() {
        return this.renderingContainerCalculator;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        com.chartboost.sdk.internal.interruption.d interruptionCallback = new com.chartboost.sdk.internal.interruption.d(this, 1);

        com.chartboost.sdk.internal.interruption.e interruptionCoordinator = com.chartboost.sdk.internal.interruption.e.b;
        // Code that synchronizes on this same shared object cannot change the callback list while
        // this block runs.
        synchronized (com.chartboost.sdk.internal.interruption.e.c) {
            CollectionsKt.v(com.chartboost.sdk.internal.interruption.e.e, interruptionCallback);
        }
        throw null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Kotlin's parameter check throws NullPointerException for a null event before the
        // platform handler sees it.
        Intrinsics.checkNotNullParameter(event, "event");
        return super.onTouchEvent(event);
    }

    public final void setAdContainerListener$ChartboostMonetization_9_10_2_productionRelease(@Nullable AdContainerListener listener) {
        this.adContainerListener = listener;
    }

    public final void setRenderingContainerCalculator(@Nullable ConsoleLog consoleLog) {
        this.renderingContainerCalculator = consoleLog;

        if (this.renderingContainerCalculator != null) {
            AdType type = AdType.BANNER;
            throw null;
        }
    }
}
