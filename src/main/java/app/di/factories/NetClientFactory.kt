/*
 * Builds a NetworkClient around b_2(7, false), creating both anew on each call.
 */
package app.di.factories

import org.chromium.net.b_2
import repository.NetworkClient

object NetClientFactory : Function0<NetworkClient> {
    override fun invoke(): NetworkClient = NetworkClient(
        b_2(7, false),
    )
}
