// Stand-in for the Appodeal SDK's internal logging extension.
package com.appodeal.ads.ext

fun logInternal(tag: String, message: String, throwable: Throwable? = null) {
    android.util.Log.d(tag, message, throwable)
}
