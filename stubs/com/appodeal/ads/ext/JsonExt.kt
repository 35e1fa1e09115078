// Stand-in for the Appodeal SDK's JSON extension helpers.
package com.appodeal.ads.ext

import org.json.JSONArray
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
fun <T> JSONArray?.asList(): List<T> = if (this == null) emptyList() else List(length()) { get(it) as T }

@Suppress("UNCHECKED_CAST")
fun <T> JSONObject?.toMap(): Map<String, T> =
    if (this == null) emptyMap() else keys().asSequence().associateWith { get(it) as T }

fun jsonArray(builder: (JSONArray) -> Unit): JSONArray = JSONArray().also(builder)
