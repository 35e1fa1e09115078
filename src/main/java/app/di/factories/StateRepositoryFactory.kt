/*
 * Returns a new StateRepository per invoke, using its no-argument constructor.
 */
package app.di.factories

import repository.StateRepository

object StateRepositoryFactory : Function0<StateRepository> {
    override fun invoke(): StateRepository = StateRepository()
}
