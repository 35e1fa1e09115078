/*
 * Holds a verification entry's url, vendor and params strings, with data-class equality.
 */
package app.ads2

data class VerificationModel(
    val url: String,
    val vendor: String,
    val params: String
)
