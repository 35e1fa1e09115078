package cache

import java.io.File

/**
 * Emits a "remove from cache" or a "track usage" message for the file.
 */
class FileUsageMessage(
    private val file: File,
    private val _invoke: Int,
) : () -> String {
    /**
     * Any nonzero code gives the track-usage text.
     */
    override fun invoke(): String =
        when (_invoke) {
            0 -> "Remove from cache: ${file.name}"
            else -> "Track usage for ${file.name}"
        }
}
