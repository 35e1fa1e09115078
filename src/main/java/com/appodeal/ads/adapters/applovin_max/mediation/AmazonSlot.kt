/*
 * Settings for one Amazon bid slot, read by loadAmazonPrices: UUID, per-slot timeout and optional
 * interstitial kind.
 */
package com.appodeal.ads.adapters.applovin_max.mediation

data class AmazonSlot(
    val slotUuid: String,
    val timeoutMs: Long,
    val interstitialType: String?,
) {
    override fun toString(): String {
        return "Amazon(slotUuid=$slotUuid, timeoutMs=$timeoutMs, interstitialType=$interstitialType)"
    }
}
