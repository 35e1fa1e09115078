/*
 * Returns the shared DefaultObject.INSTANCE on every call, typed as Any.
 */
package app.ads2

object DefaultObjectProvider : () -> Any {
    override fun invoke(): Any {
        return DefaultObject.INSTANCE
    }
}
