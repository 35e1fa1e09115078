/*
 * Pairs an adapter's own version with its SDK version; Adapters keys these by name.
 */
package com.appodeal.ads.networking.binders

internal data class ModuleInfo(
    val adapterVersion: String,
    val adapterSdkVersion: String,
)
