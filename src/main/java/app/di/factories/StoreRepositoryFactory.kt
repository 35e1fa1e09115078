/*
 * Builds a new StoreRepository around IndexedProvider(3) on every invoke of this object.
 */
package app.di.factories

import lambdas.IndexedProvider
import repository.StoreRepository

object StoreRepositoryFactory : Function0<StoreRepository> {
    override fun invoke(): StoreRepository = StoreRepository(IndexedProvider(3))
}
