/*
 * Holds one ad request's type, impression id, optional format flags, main id and show, click and
 * finish timestamps.
 */
package com.appodeal.ads.networking.binders

internal data class AdRequest2(
    val adType: String,
    val rewardedVideo: Boolean?,
    val largeBanners: Boolean?,
    val mainId: String?,
    val showTimeStamp: Long?,
    val clickTimeStamp: Long?,
    val finishTimeStamp: Long?,
    val impressionId: String,
) : BinderParams
