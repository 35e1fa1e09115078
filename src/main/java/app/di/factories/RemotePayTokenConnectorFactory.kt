/*
 * Returns a new RemotePayTokenConnector each time, built with no arguments.
 */
package app.di.factories

import paytoken.RemotePayTokenConnector

object RemotePayTokenConnectorFactory : Function0<RemotePayTokenConnector> {
    override fun invoke(): RemotePayTokenConnector = RemotePayTokenConnector()
}
