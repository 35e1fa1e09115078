/*
 * Holds the network connection type and subtype, either of which may be null.
 */
package com.appodeal.ads.networking.binders

data class Connection(
    val connection: String?,
    val connectionSubtype: String?,
) : BinderParams
