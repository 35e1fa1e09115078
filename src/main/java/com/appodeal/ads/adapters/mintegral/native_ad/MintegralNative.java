/*
 * Loads a Mintegral native ad for the unified native interface, and only when a resumed activity
 * exists. It gets the SDK property map for the placement and unit, turns video support on with a
 * size unless the requested media type is NoVideo, and preloads with those properties. It then
 * creates a handler whose AdAdapter listener delivers results to the callback and starts the load.
 * No reference to the handler is kept, and onDestroy does nothing.
 */
package com.appodeal.ads.adapters.mintegral.native_ad;

import ads.adapter.AdAdapter;

import android.app.Activity;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.NativeMediaViewContentType;
import com.appodeal.ads.adapters.mintegral.MintegralAdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedNative;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.appodeal.ads.unified.UnifiedNativeParams;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.Map;

public final class MintegralNative extends UnifiedNative {

    @Override
    public void load(ContextProvider contextProvider, UnifiedAdParams adParams, AdUnitParams adUnitParams, UnifiedAdCallback adCallback) {
        UnifiedNativeParams unifiedAdParams = (UnifiedNativeParams) adParams;
        MintegralAdUnitParams params = (MintegralAdUnitParams) adUnitParams;
        UnifiedNativeCallback unifiedAdCallback = (UnifiedNativeCallback) adCallback;
        Activity activity = contextProvider.getResumedActivity();
        // Loading needs a resumed activity. Without one, the load is reported as failed.
        if (activity != null) {
            // The map the SDK returns is changed in place, and that same map goes to preload and
            // to the handler.
            Map<String, Object> adProperties = MBNativeHandler.getNativeProperties(params.placementId, params.unitId);
            // Any content type other than NoVideo, including an unset one, turns video support on.
            if (NativeMediaViewContentType.NoVideo != unifiedAdParams.getNativeMediaContentType()) {
                adProperties.put("native_video_width", 1200);
                adProperties.put("native_video_height", 627);
                adProperties.put("videoSupport", true);
            } else {
                adProperties.put("videoSupport", false);
            }
            // Preload runs before the handler is created, both with the same properties.
            MBridgeSDKFactory.getMBridgeSDK().preload(adProperties);
            MBNativeHandler nativeHandler = new MBNativeHandler(adProperties, activity);
            // AdAdapter gets both the callback and the handler, and it is set before load() so
            // that it receives the result.
            nativeHandler.setAdListener(new AdAdapter(unifiedAdCallback, nativeHandler));
            nativeHandler.load();
        } else {
            unifiedAdCallback.onAdLoadFailed(LoadingError.InternalError);
        }
    }

    @Override
    public void onDestroy() {

    }
}
