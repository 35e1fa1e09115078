// Stand-in for the Chartboost SDK's ad view holder (no ad: nothing to show).
package app.ads2;

import android.view.ViewGroup;

import com.chartboost.sdk.view.CBImpressionActivity;

import errors.AssetStatus;

public class AdViewHolder2 implements AdViewController {
    private final ViewGroup parent;

    public AdViewHolder2(Object appRequest, AdDisplay display, Object assets, ViewGroup parent, Object callback, Object loadCallback, Object showCallback) {
        this.parent = parent;
    }

    @Override public void attachToContainer(ViewGroup container) {}
    @Override public void setMuted(boolean muted) {}
    @Override public void show() {}
    @Override public void close() {}
    @Override public void setCallback(AssetStatus status) {}
    @Override public boolean isVisible() { return false; }
    @Override public boolean isCached() { return false; }
    @Override public ViewGroup getContainer() { return parent; }
    @Override public boolean isClickable() { return false; }
    @Override public void destroy() {}
    @Override public void pause() {}
    @Override public void onResume() {}
    @Override public void onStart() {}
    @Override public boolean isReady() { return false; }
    @Override public void attachActivity(AdState adState, CBImpressionActivity host) {}
    @Override public void handleBackPress() {}
    @Override public void finishActivity() {}
    @Override public void refresh() {}
}
