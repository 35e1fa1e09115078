package cache

import kotlin.time.Duration

/**
 * Describes a remote media file.
 */
data class RemoteMediaFileInfo(
    val url: String,
    val pingTime: Duration,
    val contentType: String = "",
    val size: Long = Long.MAX_VALUE,
    val score: Double = 0.0,
)
