/*
 * Returns a new DependencyHolder on every invoke, keeping no state between calls.
 */
package app.di.factories

object DependencyHolderFactory : Function0<DependencyHolder> {
    override fun invoke(): DependencyHolder = DependencyHolder()
}
