/*
 * Immutable record of a version with its session count, session times and durations.
 */
package versioning

import versions.Version

data class VersionMilestone(
    val version: Version,
    val sessionCount: Int,
    val firstSessionTime: Long,
    val lastSessionTime: Long,
    val currentSessionDuration: Long,
    val lastSessionDuration: Long,
)
