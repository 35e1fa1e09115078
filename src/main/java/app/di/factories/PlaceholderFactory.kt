/*
 * Returns a new Placeholder instance per call from its no-argument constructor.
 */
package app.di.factories

import app.welritec.Placeholder

object PlaceholderFactory : Function0<Placeholder> {
    override fun invoke(): Placeholder = Placeholder()
}
