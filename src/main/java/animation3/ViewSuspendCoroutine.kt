/*
 * Suspending wrapper that delegates to ViewUtils.awaitLayout for the receiver.
 */
package animation3

import android.view.View
import app.util2.ViewUtils

internal suspend fun View.awaitViewLayout() = ViewUtils.awaitLayout(this)
