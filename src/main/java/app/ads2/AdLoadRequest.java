/*
 * Adds no behavior: the constructor passes all eight arguments, unchanged and in the same order,
 * to ReplayCaptureBase, which does the work.
 */
package app.ads2;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class AdLoadRequest extends ReplayCaptureBase {
	public AdLoadRequest(Context context, String sdkVersionString, AdSize2 placementType, SdkSettings deviceInfo, String showOnLoadFlag, NativeBridge videoRepository, AdEventListener eventListener, Function1 onAdLoaded) {
		super(context, sdkVersionString, placementType, deviceInfo, showOnLoadFlag, videoRepository, eventListener, onAdLoaded);
	}
}
