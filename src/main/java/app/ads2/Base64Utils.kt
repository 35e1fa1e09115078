/*
 * Decodes Base64 text into a UTF-8 string after removing newlines and edge whitespace.
 */
package app.ads2

import adcore.Logger2
import android.util.Base64
import kotlin.text.Charsets

object Base64Utils {
    fun decodeBase64(encoded: String): String {
        // Any decode failure is logged and yields an empty string instead of throwing.
        return runCatching {
            val bytes = Base64.decode(trimControlChars(encoded), Base64.NO_WRAP or Base64.DEFAULT)
            String(bytes, Charsets.UTF_8)
        }.onFailure { error ->
            Logger2.error("Cannot decode base64 string: ${error.localizedMessage}", null)
        }.getOrDefault("")
    }

    fun trimControlChars(input: String): String {
        // Drops every newline first, then trims characters at or below space from both ends.
        return input.replace("\n", "").trim { it <= ' ' }
    }
}
