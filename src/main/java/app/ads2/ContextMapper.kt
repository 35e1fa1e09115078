/*
 * Wraps an Android Context in a new ContextHolder on each call.
 */
package app.ads2

import android.content.Context

internal object ContextMapper : (Context) -> ContextHolder {
    override fun invoke(context: Context): ContextHolder = ContextHolder(context)
}
