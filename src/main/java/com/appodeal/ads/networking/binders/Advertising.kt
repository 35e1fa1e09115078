/*
 * Holds the ad identifier, tracking state, whether it was generated, and an optional app set id
 * and scope.
 */
package com.appodeal.ads.networking.binders

data class Advertising(
    val ifa: String,
    val advertisingTracking: String,
    val advertisingIdGenerated: Boolean,
    val appSetId: String?,
    val appSetIdScope: String?,
) : BinderParams
