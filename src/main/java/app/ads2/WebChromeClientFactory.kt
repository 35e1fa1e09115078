/*
 * Returns a new default WebChromeClient on each call and ignores the view; the companion holds one
 * shared factory.
 */
package app.ads2

import android.view.View
import android.webkit.WebChromeClient

internal class WebChromeClientFactory : (View) -> WebChromeClient {

    override fun invoke(view: View): WebChromeClient {
        return WebChromeClient()
    }

    companion object {

        val instance = WebChromeClientFactory()
    }
}
