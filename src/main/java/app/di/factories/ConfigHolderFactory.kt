/*
 * Supplies a new ConfigHolder on each invoke, with no arguments or shared state.
 */
package app.di.factories

import datasource.ConfigHolder

object ConfigHolderFactory : Function0<ConfigHolder> {
    override fun invoke(): ConfigHolder = ConfigHolder()
}
