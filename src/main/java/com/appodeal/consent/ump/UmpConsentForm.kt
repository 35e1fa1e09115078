/*
 * Loads a Google UMP consent form with a suspend call and shows it later through the ConsentForm
 * interface. prepare switches to the main dispatcher and suspends until one of load's callbacks
 * resumes it, storing the loaded form in consentForm. show launches showForm on a main-thread
 * scope, so prepare must succeed first or the listener gets a "Consent form is null" error.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormDismissedListener
import com.facebook.appevents.j_2
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal class UmpConsentForm : ConsentForm {

    private val context = Dispatchers.Main.immediate
    /**
     * Main.immediate lets show start without re-dispatch when it is called on the main thread.
     */
    private val scope = CoroutineScope(context)

    /**
     * Stays null until a load succeeds, and showForm branches on it.
     */
    private var consentForm: com.google.android.ump.ConsentForm? = null

    suspend fun prepare(context: Context): Result<Unit> {
        j_2.f("[UMP] UmpConsentForm - prepare", null)
        // The UMP form has to be loaded on the main thread.
        return withContext(this.context) {
            // Suspends until load's success or failure callback resumes the continuation with a
            // Result.
            suspendCancellableCoroutine<Result<Unit>> { load(context, it) }
        }
    }

    override fun show(activity: Activity, listener: OnConsentFormDismissedListener) {
        scope.launch {
            showForm(activity, listener)
        }
    }

    private fun load(context: Context, continuation: CancellableContinuation<Result<Unit>>) {
        UserMessagingPlatform.loadConsentForm(context, { consentForm ->
            j_2.f("[UMP] UmpConsentForm - load - successful", null)
            this.consentForm = consentForm
            continuation.resume(Result.success(Unit))
        }, { formError ->
            j_2.f("[UMP] UmpConsentForm - load - failed: ${formError.message}", null)
            // A load error is returned as a failed Result rather than thrown.
            continuation.resume(Result.failure(ConsentError.ConsentForm(formError.message)))
        })
    }

    private suspend fun showForm(activity: Activity, listener: OnConsentFormDismissedListener) {
        consentForm?.let {
            it.show(activity) { formError ->
                j_2.f("[UMP] UmpConsentForm - show listener - error: ${formError?.message}", null)
                // A null formError, or an error with a null message, reaches the listener as null.
                listener.onConsentFormDismissed(
                    formError?.message?.let { message -> ConsentError.ConsentForm(message) })
            }
        } ?: run {
            j_2.f("[UMP] UmpConsentForm - showForm - form is null", null)
            listener.onConsentFormDismissed(ConsentError.ConsentForm("Consent form is null"))
        }
    }
}
