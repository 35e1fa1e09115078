/*
 * Runs the SMS one-time-code steps for the current invoice. Both methods take the invoice id from
 * the holder's flow and call the network client on the IO dispatcher. They then check the response
 * error code. Anything thrown is caught by runCatching and passed through wrapResult.
 */
package com.obvator.welritec.paylibdomain.impl.mobileb.interactors

import com.obvator.welritec.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.welritec.paylibdomain.api.mobileb.SmsCodeVerificationException
import com.obvator.welritec.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import com.obvator.welritec.paylibpayment.api.network.invoice.InvoiceNetworkClient
import com.obvator.welritec.paylibplatform.api.coroutines.CoroutineDispatchers
import com.obvator.welritec.paylibutils.lib.wrapResult
import errors.failOnUnexpectedResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class OtpCodeInteractorImpl(
    private val invoiceHolder: InvoiceHolder,
    private val invoiceNetworkClient: InvoiceNetworkClient,
    private val coroutineDispatchers: CoroutineDispatchers
) : MoblieBOtpCodeInteractor {
    override suspend fun requestSmsWithVerifyCode() = runCatching {
        withContext(coroutineDispatchers.io) {
            // first() suspends until the invoice flow emits, and only that first invoice is used.
            val invoiceId = invoiceHolder.invoice.first().invoiceId

            val response = invoiceNetworkClient.requestSmsWithVerifyCode(invoiceId)

            // Constraints are only accepted together with an explicit success code
            val smsConfirmConstraints = response.smsConfirmConstraints
            // A missing error object makes the code null, so it goes to failOnUnexpectedResponse
            // just like a non-zero code.
            if (smsConfirmConstraints == null || response.error?.code != 0) {
                failOnUnexpectedResponse()
            }

            smsConfirmConstraints
        }
    }.wrapResult()

    override suspend fun verifyPhoneNumber(phoneNumber: String) = runCatching {
        withContext(coroutineDispatchers.io) {
            val invoiceId = invoiceHolder.invoice.first().invoiceId

            val response = invoiceNetworkClient.verifyPhoneNumber(invoiceId, phoneNumber)

            // A null error object takes the else branch, as does any code other than 0 or 5402.
            when (response.error?.code) {
                0 -> Unit
                INVALID_SMS_CONFIRM_CODE -> {
                    // For code 5402, any returned constraints are thrown inside
                    // SmsCodeVerificationException so the caller receives them. Without
                    // constraints it falls to failOnUnexpectedResponse.
                    response.smsConfirmConstraints?.let {
                        throw SmsCodeVerificationException(it)
                    }
                    failOnUnexpectedResponse()
                }

                else -> failOnUnexpectedResponse()
            }
        }
    }.wrapResult()

    companion object {
        private const val INVALID_SMS_CONFIRM_CODE = 5402
    }
}
