/*
 * Creates a new Component, the type both indexed factories take as owner, on each call.
 */
package app.di.factories

object HolderFactory : Function0<Component> {
    override fun invoke(): Component = Component()
}
