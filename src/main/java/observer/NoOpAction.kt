/*
 * A shared no-argument action whose invocation does nothing.
 */
package observer

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
