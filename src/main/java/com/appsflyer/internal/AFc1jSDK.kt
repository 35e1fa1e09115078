@file:JvmName("AFc1jSDK")

package com.appsflyer.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.TimeUnit
import kotlin.Lazy

// Up to four threads taking tasks by direct hand-off; idle threads, the core one included, end after 30 seconds.
fun AFAdRevenueData(): ExecutorService =
    AFc1kSDK(1, 4, 30L, TimeUnit.SECONDS, SynchronousQueue()).apply {
        allowCoreThreadTimeOut(true)
    }

/**
 * Each call builds a new scheduler with one core thread; nothing here shuts it down.
 */
fun getMonetizationNetwork(): ScheduledExecutorService = Executors.newScheduledThreadPool(1)

/**
 * Also a new instance per call, but its thread count cannot be reconfigured afterwards.
 */
fun getMediationNetwork(): ScheduledExecutorService =
    Executors.newSingleThreadScheduledExecutor()

// Shared executor, created on first use.
private val getMonetizationNetwork: Lazy<ExecutorService> = lazy(
    Executors::newSingleThreadExecutor
)

/**
 * Every call returns the same executor; lazy's synchronized default builds it once even under
 * concurrent first calls.
 */
fun getCurrencyIso4217Code(): ExecutorService {
    return getMonetizationNetwork.value
}
