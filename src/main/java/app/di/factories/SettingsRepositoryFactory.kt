/*
 * Supplies a fresh SettingsRepository on every call, with no arguments or state.
 */
package app.di.factories

import repository.SettingsRepository

object SettingsRepositoryFactory : Function0<SettingsRepository> {
    override fun invoke(): SettingsRepository = SettingsRepository()
}
