/*
 * Holds an optional endpoint string, which is null when none is given.
 */
package com.appodeal.ads.bidon

data class BidonConfig(
    val endpoint: String? = null,
)
