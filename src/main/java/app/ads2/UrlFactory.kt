/*
 * Turns a string into a java.net.URL; malformed input throws MalformedURLException.
 */
package app.ads2

import java.net.URL

internal object UrlFactory : (String) -> URL {
    override fun invoke(u: String): URL = URL(u)
}
