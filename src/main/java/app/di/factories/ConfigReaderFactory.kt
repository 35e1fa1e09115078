/*
 * Returns a fresh ConfigReader every time it is invoked, without arguments.
 */
package app.di.factories

import repository.ConfigReader

object ConfigReaderFactory : Function0<ConfigReader> {
    override fun invoke(): ConfigReader = ConfigReader()
}
