/*
 * Abstract view base whose constructor null-checks every argument except placementId and forwards
 * them to AdViewBase. It also passes a new object built from the session and a fresh Supplier, a
 * null and the value 256.
 */
package app.ads2;

import android.content.Context;

import adapter.chartboost.Supplier;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public abstract class ReplayCaptureBase extends AdViewBase {

    public ReplayCaptureBase(Context context, String adUnitId, AdSize2 adSize, SdkSettings eventDelegate, String placementId, NativeBridge session, AdEventListener volumeController, Function1 androidIdProvider) {
        super(
                Objects.requireNonNull(context),
                Objects.requireNonNull(adUnitId),
                Objects.requireNonNull(adSize),
                Objects.requireNonNull(eventDelegate),
                placementId,
                Objects.requireNonNull(volumeController),
                Objects.requireNonNull(androidIdProvider),
                new io.sentry.android.replay.capture.d(10, Objects.requireNonNull(session), new Supplier()),
                null,
                256
        );
    }
}
