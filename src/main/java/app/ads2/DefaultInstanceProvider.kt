/*
 * Creates a new KeyStore each time it is invoked, typed as Any.
 */
package app.ads2

object DefaultInstanceProvider : () -> Any {
    override fun invoke(): Any = KeyStore()
}
