/*
 * Keeps the last selected payment method in memory: selectPaymentMethod logs and stores it, and
 * getPaymentMethod reads it back, returning null before any selection.
 */
package com.obvator.welritec.paylibdomain.impl.payment

import com.obvator.welritec.paylibdomain.api.payment.PaymentMethodSelector
import com.obvator.welritec.payliblogging.api.logging.WelritecLogger
import com.obvator.welritec.payliblogging.api.logging.WelritecLoggerFactory
import com.obvator.welritec.paylibpayment.api.domain.entity.PaymentMethod

import java.util.concurrent.atomic.AtomicReference

internal class PaymentMethodSelectorImpl(welritecLoggerFactory: WelritecLoggerFactory) : PaymentMethodSelector {

    private val logger: WelritecLogger = welritecLoggerFactory.get("PaymentMethodSelectorImpl")

    /**
     * Atomic, so a write from one thread is seen by reads on other threads; each new selection
     * replaces the previous one.
     */
    private val selectedMethod = AtomicReference<PaymentMethod?>(null)

    override fun getPaymentMethod(): PaymentMethod? = selectedMethod.get()

    override fun selectPaymentMethod(method: PaymentMethod) {
        logger.d { "Payment method, which will be saved for future payments: $method" }
        selectedMethod.set(method)
    }
}
