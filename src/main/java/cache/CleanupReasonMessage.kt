package cache

/** Lazy message for cleanup reason. */
class CleanupReasonMessage private constructor(
    private val _invoke: Int,
) : () -> String {
    /**
     * Any code other than 0–2 gives the new-session text. The constructor is private, so only the
     * four shared instances below exist.
     */
    override fun invoke(): String =
        when (_invoke) {
            0 -> "Cleanup is skipped due to empty eviction policy list"
            1 -> "Cleanup is triggered by cache started event"
            2 -> "Cleanup is triggered by low disk space event"
            else -> "Cleanup is triggered by new session event"
        }

    /**
     * Shared instances. The text is built only when the logger invokes them.
     */
    companion object {
        val skipped: CleanupReasonMessage = CleanupReasonMessage(0)

        val started: CleanupReasonMessage = CleanupReasonMessage(1)

        val lowDiskSpace: CleanupReasonMessage = CleanupReasonMessage(2)

        val newSession: CleanupReasonMessage = CleanupReasonMessage(3)
    }
}
