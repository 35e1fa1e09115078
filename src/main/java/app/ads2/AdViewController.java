/*
 * Declares how a host drives an ad view: attaching it to a container or activity, showing,
 * pausing, resuming, closing and destroying it, and querying its visibility, cache, click and
 * readiness state.
 */
package app.ads2;

import android.view.ViewGroup;

import com.chartboost.sdk.view.CBImpressionActivity;

import errors.AssetStatus;

public interface AdViewController {
    void attachToContainer(ViewGroup container);

    void setMuted(boolean muted);

    void show();

    void close();

    void setCallback(AssetStatus status);

    boolean isVisible();

    boolean isCached();

    ViewGroup getContainer();

    boolean isClickable();

    void destroy();

    void pause();

    void onResume();

    void onStart();

    boolean isReady();

    void attachActivity(AdState adState, CBImpressionActivity host);

    void handleBackPress();

    void finishActivity();

    void refresh();
}
