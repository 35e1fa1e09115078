/*
 * Supplies a new PaymentClient each time it is invoked, without arguments.
 */
package app.di.factories

import datasource.PaymentClient

object PaymentClientFactory : Function0<PaymentClient> {
    override fun invoke(): PaymentClient = PaymentClient()
}
