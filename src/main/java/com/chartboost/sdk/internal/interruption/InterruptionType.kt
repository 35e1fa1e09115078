/*
 * Named interruption kinds; data class equality makes two instances with the same name equal.
 */
package com.chartboost.sdk.internal.interruption

internal data class InterruptionType(
    val name: String,
) {
    companion object {
        val APP_LIFECYCLE = InterruptionType("APP_LIFECYCLE")
        val AUDIO = InterruptionType("AUDIO")
    }
}
