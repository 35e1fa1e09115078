// Stand-in for the Appodeal SDK's config-response source (no network: no config).
package com.appodeal.ads

import org.json.JSONObject

class f3_2 {
    fun c(): Result<JSONObject?> = Result.failure(IllegalStateException("No config response"))

    companion object {
        @JvmField
        val a = f3_2()
    }
}
