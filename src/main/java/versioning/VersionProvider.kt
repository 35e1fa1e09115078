/*
 * Supplies a fixed version by parsing a constant string; if parsing returns null, it logs an error
 * and returns 0.0.0.
 */
package versioning

import io.sentry.config.toVersion
import logging.Logger2
import versions.Version

object VersionProvider : () -> Version {
    override fun invoke(): Version {
        return "3.5.0".toVersion() ?: run {
            Logger2.instance.error("Unexpected version parsing error: 3.5.0")
            Version(0, 0, 0)
        }
    }
}
