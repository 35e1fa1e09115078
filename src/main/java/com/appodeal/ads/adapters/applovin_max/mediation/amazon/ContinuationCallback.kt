/*
 * Bridges callback-style SDK listeners into one suspended coroutine: each implemented listener
 * method resumes the shared CancellableContinuation with a value, wraps an outcome via asSuccess
 * or asFailure, or resumes with an exception. Because the continuation type is Any?, the caller
 * must know which listener it registered and cast the result. A CancellableContinuation accepts a
 * single resume, so each instance serves one awaited call. The mode field changes only onComplete.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon

import android.graphics.Bitmap
import android.util.Log
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.ext.logInternal
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.appodeal.consent.OnConsentFormLoadSuccessListener
import com.appodeal.consent.ump.UmpErrorMapper
import com.facebook.appevents.j_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.logger.IronSourceError
import com.taurusx.tax.api.OnTaurusXTokenListener
import com.unity3d.ironsourceads.InitListener
import com.yandex.mobile.ads.common.InitializationListener
import kotlinx.coroutines.CancellableContinuation
import image.AdCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.bidon.sdk.logs.logging.impl.logInfo

/**
 * Resumes [continuation] from the callbacks of the various SDKs; [mode] selects how
 * [onComplete] handles the finished task.
 */
class ContinuationCallback(
    val continuation: CancellableContinuation<Any?>,
    val mode: Int,
) : DTBAdCallback,
    OnConsentFormLoadSuccessListener,
    OnConsentFormLoadFailureListener,
    ConsentInfoUpdateCallback,
    OnCompleteListener<Any>,
    OnFailureListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    InitListener,
    OnTaurusXTokenListener,
    InitializationListener,
    AdCallback {

    override fun onBitmapLoaded(bitmap: Bitmap) {
        // Resumes with the bitmap itself. Unlike getToken, there is no isActive check here.
        continuation.resume(bitmap)
    }

    override fun getToken(token: String) {
        // The isActive guard drops the token if the continuation was already cancelled or resumed.
        if (continuation.isActive) continuation.resume(token)
    }

    override fun onComplete(task: Task<Any>) {
        // Mode 4 ignores the task's outcome: even a failed or cancelled task yields
        // Unit.asSuccess(). Any other mode passes the task's outcome through.
        when (mode) {
            4 -> {
                if (continuation.isActive) {
                    continuation.resume(Unit.asSuccess())
                }
            }
            else -> {
                // The exception is checked first because Task.getResult throws on a failed task. A
                // failure therefore surfaces as that exception at the suspension point.
                task.exception?.let {
                    continuation.resumeWithException(it)
                    return
                }
                // cancel(null) makes the suspended caller see a CancellationException. Otherwise
                // the caller receives the raw task result.
                if (task.isCanceled) continuation.cancel(null)
                else continuation.resume(task.result)
            }
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        j_2.f("[UMP] UmpConsentForm - OnConsentFormLoadFailureListener: $formError", null)
        // The form error is converted by UmpErrorMapper and thrown at the suspension point rather
        // than returned as a value.
        continuation.resumeWithException(UmpErrorMapper.map(formError))
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        continuation.resume(consentForm.asSuccess())
    }

    override fun onFailed(error: ConsentManagerError) {
        // This consent error arrives as a normal value wrapped by asFailure, not as an exception.
        continuation.resume(error.asFailure())
    }

    override fun onFailure(error: AdError) {
        val code = error.code
        val message = error.message
        logInternal("AmazonAdLoader", "onFailure = Code: $code. Message: $message")
        // Tagged Pair lets the caller tell an ad error from the "amazon_ad_response" pair sent by
        // onSuccess.
        continuation.resume("amazon_ad_error" to error)
    }

    override fun onInitFailed(ironSourceError: IronSourceError) {
        logInfo("IronSourceAdapter", "IronSource SDK initialization failed: $ironSourceError")
        // This initialization failure is thrown at the suspension point instead of being returned.
        continuation.resumeWithException(Exception("IronSource SDK initialization failed: $ironSourceError"))
    }

    override fun onInitSuccess() {
        logInfo("IronSourceAdapter", "IronSource SDK initialized successfully")
        continuation.resume(Unit)
    }

    override fun onInitializationCompleted() {
        continuation.resume(Unit)
    }

    override fun onSuccess(response: DTBAdResponse) {
        logInternal("AmazonAdLoader", "onSuccess = $response")
        continuation.resume("amazon_ad_response" to response)
    }

    override fun onUpdated() {
        continuation.resume(Unit.asSuccess())
    }

    override fun onEmptyResult() {
        // Null is the signal for an empty result.
        continuation.resume(null)
    }

    override fun onConsentFormLoadFailure(error: ConsentManagerError) {
        continuation.resume(error.asFailure())
    }

    override fun onFailure(exception: Exception) {
        // Logging and resuming happen only while the continuation is active; a late failure is
        // silently ignored.
        if (continuation.isActive) {
            Log.e("AppSetIdInfoManager", "AppSetId wasn't received. Exception", exception)
            continuation.resumeWithException(exception)
        }
    }
}
