/*
 * Returns a fresh PayInfoProviderConnector on every invoke, holding no state itself.
 */
package app.di.factories

import paytoken.PayInfoProviderConnector

object PayInfoProviderConnectorFactory : Function0<PayInfoProviderConnector> {
    override fun invoke(): PayInfoProviderConnector = PayInfoProviderConnector()
}
