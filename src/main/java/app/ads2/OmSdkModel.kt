/*
 * Holds settings whose defaults are: disabled, no verification, 1 dip, 0 ms, a 100 ms interval, a
 * limit of 25 and no list.
 */
package app.ads2

data class OmSdkModel(
    val isEnabled: Boolean = false,
    val verificationEnabled: Boolean = false,
    val minVisibleDips: Int = 1,
    val minVisibleDurationMs: Int = 0,
    val visibilityCheckIntervalMs: Long = 100L,
    val traversalLimit: Int = 25,
    val verificationList: List<Any?>? = null
)
