/*
 * Requests Amazon bids for configured slots and attaches the results as local extra parameters on
 * AppLovin MAX banner, interstitial and rewarded ads. Each extension function passes its ad format
 * to loadAmazonPrices and then sets every returned key/value pair on the ad. loadAmazonPrices
 * skips a slot when the Amazon SDK is missing or the slot UUID is empty. Otherwise it picks an ad
 * size from the format and hands the slot to the matching bidder. The amazonEnabled check is
 * computed once and shared by all calls.
 */
package com.appodeal.ads.adapters.applovin_max.mediation

import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.BannerBidder
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.InterstitialBidder
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.RewardedBidder
import com.appodeal.ads.ext.logInternal
import kotlinx.coroutines.withTimeoutOrNull

// Whether the Amazon SDK classes can be loaded at runtime
val amazonEnabled = lazy {
    // If the class is absent, Class.forName throws, and runCatching turns that into false instead
    // of a crash.
    runCatching { Class.forName("com.amazon.device.ads.DTBAdSize") }.isSuccess
}

suspend fun MaxAdView.loadBannerExtras(
    sizes: ArrayList<AmazonSlot>,
    adFormat: MaxAdFormat,
) {
    loadAmazonPrices(sizes, adFormat).forEach {
        setLocalExtraParameter(it.first, it.second)
    }
}

suspend fun MaxInterstitialAd.loadInterstitialExtras(
    sizes: ArrayList<AmazonSlot>,
) {
    loadAmazonPrices(sizes, MaxAdFormat.INTERSTITIAL).forEach {
        setLocalExtraParameter(it.first, it.second)
    }
}

suspend fun MaxRewardedAd.loadRewardedExtras(
    sizes: ArrayList<AmazonSlot>,
) {
    loadAmazonPrices(sizes, MaxAdFormat.REWARDED).forEach {
        setLocalExtraParameter(it.first, it.second)
    }
}

suspend fun loadAmazonPrices(
    sizes: ArrayList<AmazonSlot>,
    adFormat: MaxAdFormat,
): List<Pair<String, Any?>> {
    // Destructuring follows AmazonSlot's field order. Any slot whose branch yields null is
    // dropped, so the result may be shorter than sizes or empty.
    return sizes.mapNotNull { (slotUuid, timeoutMs, interstitialType) ->
        when {
            // The lazy value is evaluated only once, but this message is logged again for every
            // slot.
            !amazonEnabled.value -> {
                logInternal("AmazonAdLoader", "Amazon SDK is not available")
                null
            }
            slotUuid.isEmpty() -> {
                logInternal("AmazonAdLoader", "Slot UUID is empty")
                null
            }
            adFormat == MaxAdFormat.INTERSTITIAL -> {
                // A null or unrecognised interstitialType falls back to the static size, so null
                // gives DTBInterstitialAdSize.
                val slotSize = when (interstitialType) {
                    "static" -> DTBAdSize.DTBInterstitialAdSize(slotUuid)
                    "video" -> DTBAdSize.DTBVideo(320, 480, slotUuid)
                    else -> DTBAdSize.DTBInterstitialAdSize(slotUuid)
                }
                InterstitialBidder.prepare(slotSize, timeoutMs)
            }
            adFormat == MaxAdFormat.REWARDED -> {
                val slotSize = DTBAdSize.DTBVideo(320, 480, slotUuid)
                RewardedBidder.prepare(slotSize, timeoutMs)
            }
            // The bidder runs as the timed block. If the bid takes longer than timeoutMs,
            // withTimeoutOrNull returns null and the slot is dropped. Interstitial and rewarded
            // slots instead pass the timeout to prepare.
            adFormat == MaxAdFormat.BANNER -> withTimeoutOrNull(
                timeoutMs,
                BannerBidder(
                    size = DTBAdSize(320, 50, slotUuid),
                    context = null,
                ),
            )
            adFormat == MaxAdFormat.LEADER -> withTimeoutOrNull(
                timeoutMs,
                BannerBidder(
                    size = DTBAdSize(728, 90, slotUuid),
                    context = null,
                ),
            )
            adFormat == MaxAdFormat.MREC -> withTimeoutOrNull(
                timeoutMs,
                BannerBidder(
                    size = DTBAdSize(300, 250, slotUuid),
                    context = null,
                ),
            )
            else -> null
        }
    }
}
