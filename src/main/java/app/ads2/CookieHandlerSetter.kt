/*
 * Installs a process-wide default CookieManager that accepts cookies only from the original
 * server.
 */
package app.ads2

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

object CookieHandlerSetter : () -> Unit {
    override fun invoke() = CookieHandler.setDefault(CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    })
}
