/*
 * Fronts an ad view by implementing four callback and control interfaces and routing each call to
 * one of five collaborators given at construction. Lifecycle and action events go to the listener,
 * audio events and state changes go to the audio callback, and load and finish tracking go to the
 * finish callback. View commands such as show, pause, close and attach go to the view controller.
 * Beyond forwarding, it holds a load state that starts at LOADING and limits load and finish
 * tracking through counters kept in the ad parameters.
 */
package app.ads2;

import android.view.ViewGroup;

import com.chartboost.sdk.view.CBImpressionActivity;

import errors.AssetStatus;
import errors.ErrorInfo;

public final class AdViewDelegate implements AdLifecycleListener, AudioCallback, FinishCallback, AdViewController {
    /**
     * Public and mutable; the constructor sets it to LOADING.
     */
    public AdState loadState;

    /**
     * Ad parameters whose placement, display size and load and finish counters feed syncLoadState
     * and syncCounter.
     */
    public final AdParams host;
    public final AdLifecycleListener callbacks;
    public final AudioCallback overlay;
    public final FinishCallback banner;
    public final AdViewController viewHolder;

    public AdViewDelegate(AdParams adParams, AdLifecycleListener adViewListener, AudioCallback audioCallback, FinishCallback finishCallback, AdViewController adViewController) {
        // Each getClass() call throws NullPointerException for a null argument, so a null
        // collaborator fails construction instead of a later forwarded call.
        adParams.getClass();
        adViewListener.getClass();
        audioCallback.getClass();
        finishCallback.getClass();
        adViewController.getClass();

        this.host = adParams;
        this.callbacks = adViewListener;
        this.overlay = audioCallback;
        this.banner = finishCallback;
        this.viewHolder = adViewController;

        this.loadState = AdState.LOADING;
    }

    @Override
    public final void setMuted(boolean muted) {
        viewHolder.setMuted(muted);
    }

    @Override
    public final void onPresent(AdImpression state) {
        callbacks.onPresent(state);
    }

    @Override
    public final void onHide(AdImpression state) {
        callbacks.onHide(state);
    }

    @Override
    public final void onClick(AdImpression state) {
        callbacks.onClick(state);
    }

    @Override
    public final void close() {
        viewHolder.close();
    }

    @Override
    public final void trackLoaded(String param1, Float param2, Float param3) {
        banner.trackLoaded(param1, param2, param3);
    }

    @Override
    public final void onDismiss() {
        callbacks.onDismiss();
    }

    @Override
    public final void trackEvent(String event, Float time, Float params) {
        callbacks.trackEvent(event, time, params);
    }

    @Override
    public final boolean onAction(String url, Boolean packageName, AdState state) {
        // Only url and state are checked; packageName is a Boolean and may pass through as null.
        url.getClass();
        state.getClass();
        return callbacks.onAction(url, packageName, state);
    }

    @Override
    public final ViewGroup getContainer() {
        return viewHolder.getContainer();
    }

    @Override
    public final boolean isClickable() {
        return viewHolder.isClickable();
    }

    @Override
    public final void destroy() {
        viewHolder.destroy();
    }

    @Override
    public final void pause() {
        viewHolder.pause();
    }

    @Override
    public final void onAudioStart() {
        overlay.onAudioStart();
    }

    @Override
    public final void onPause() {
        callbacks.onPause();
    }

    @Override
    public final void onError(String event, ErrorInfo msg) {
        callbacks.onError(event, msg);
    }

    @Override
    public final void onResume() {
        viewHolder.onResume();
    }

    @Override
    public final void onStart() {
        viewHolder.onStart();
    }

    @Override
    public final boolean isReady() {
        return viewHolder.isReady();
    }

    @Override
    public final void attachActivity(AdState state, CBImpressionActivity activity) {
        // The state must be non-null, but the activity is passed on unchecked.
        state.getClass();
        viewHolder.attachActivity(state, activity);
    }

    @Override
    public final void onAudioStop() {
        overlay.onAudioStop();
    }

    @Override
    public final void trackFinished() {
        banner.trackFinished();
    }

    @Override
    public final void onStateChange(AdState state) {
        state.getClass();
        overlay.onStateChange(state);
    }

    @Override
    public final void handleBackPress() {
        viewHolder.handleBackPress();
    }

    @Override
    public final void finishActivity() {
        viewHolder.finishActivity();
    }

    @Override
    public final void refresh() {
        viewHolder.refresh();
    }

    /**
     * Reports the load only while loadCount is at most 1, then increments it. Starting from 0, it
     * reports at counts 0 and 1 and skips every later call.
     */
    public final void syncLoadState() {
        AdParams params = host;
        if (params.counters.loadCount <= 1) {
            String placement = params.placement;

            AdDisplay placementType = params.display;
            Float rawContentHeight = placementType.height;
            Float rawContentWidth = placementType.width;

            // Height is passed before width.
            trackLoaded(placement, rawContentHeight, rawContentWidth);
            params.counters.loadCount++;
        }
    }

    /**
     * Same gate as syncLoadState, using finishCount: trackFinished runs while the count is at most
     * 1, so starting from 0 it fires twice and then stops.
     */
    public final void syncCounter() {
        AdParams params = host;

        if (params.counters.finishCount <= 1) {
            trackFinished();
            params.counters.finishCount++;
        }
    }

    @Override
    public final void show() {
        viewHolder.show();
    }

    @Override
    public final void setCallback(AssetStatus callback) {
        viewHolder.setCallback(callback);
    }

    @Override
    public final boolean isVisible() {
        return viewHolder.isVisible();
    }

    @Override
    public final void attachToContainer(ViewGroup container) {
        viewHolder.attachToContainer(container);
    }

    @Override
    public final boolean isCached() {
        return viewHolder.isCached();
    }
}
