/*
 * Builds cleanup log text from a shared IntRef that is read only at invocation, so the message
 * shows the count when logged.
 */
package cache

import kotlin.jvm.internal.Ref

/**
 * Builds the total/unused summary message.
 */
class CleanupCountMessage(
    private val removed: Ref.IntRef,
    private val _invoke: Int,
) : () -> String {
    override fun invoke(): String =
        when (_invoke) {
            0 -> "Cleanup is finished, total removed count: ${removed.element}"
            else -> "Cleanup unused files completed, removed count: ${removed.element}"
        }
}
