// Stand-in for the Appodeal SDK's Result extension helpers.
package com.appodeal.ads.ext

fun <T> T.asSuccess(): Result<T> = Result.success(this)

fun Throwable.asFailure(): Result<Nothing> = Result.failure(this)
