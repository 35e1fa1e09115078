/*
 * Each invoke first constructs IndexedFactory(5) and IndexedLambda(10), then returns a new
 * Configurator.
 */
package app.di.factories

import lambdas.IndexedFactory
import lambdas.IndexedLambda
import paytoken.Configurator

object ConfiguratorFactory : Function0<Configurator> {
    override fun invoke(): Configurator {
        IndexedFactory(5)
        IndexedLambda(10)
        return Configurator()
    }
}
