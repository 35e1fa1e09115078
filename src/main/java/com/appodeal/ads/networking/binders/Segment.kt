/*
 * Wraps a non-null custom state JSON object as BinderParams.
 */
package com.appodeal.ads.networking.binders

import org.json.JSONObject

data class Segment(
    val customState: JSONObject,
) : BinderParams
