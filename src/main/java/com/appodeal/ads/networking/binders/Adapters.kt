/*
 * Wraps adapter module info keyed by name; the LinkedHashMap keeps insertion order.
 */
package com.appodeal.ads.networking.binders

internal data class Adapters(
    val adapters: LinkedHashMap<String, ModuleInfo>,
) : BinderParams
