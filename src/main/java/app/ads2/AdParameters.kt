/*
 * Holds the type, optional size, location and impression depth of one ad.
 */
package app.ads2

data class AdParameters(
    val adType: AdType2,
    val height: Int?,
    val width: Int?,
    val location: String?,
    val impDepth: Int
)
