/*
 * Reflective InvocationHandler whose mode picks one of two jobs. In mode 0 it stores each invoked
 * Method except toString into a on the target cast to h. Any other mode watches billing client
 * callbacks. A setup result with response code 0 sets LevelData.serviceConnected to true and then
 * runs the target as a Runnable, while a disconnect sets that flag to false. Failures go to
 * CrashGuard, and once CrashGuard lists this handler it does nothing more.
 */
package com.facebook.ads.internal.dynamicloading

import billing.LevelData
import billing.MapUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.a0_2
import safety.CrashGuard

/**
 * Fire the callback if onBillingSetupFinished reported responseCode = BillingResponseCode.OK
 */
internal class g(val target: Any, val mode: Int) :
    InvocationHandler {
    /**
     * Every path returns null, so a proxied method with a primitive return type would fail when
     * the proxy unboxes the result.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (mode) {
            0 -> {
                // toString is skipped so that printing the proxy does not overwrite the recorded
                // method.
                if (method.name != "toString") {
                    val holder = target as h
                    holder.a = method
                }
                return null
            }

            else -> {
                val crashingObjects = CrashGuard.crashingObjects
                // Once CrashGuard lists this handler, every later call is ignored and returns
                // null.
                if (!crashingObjects.contains(this)) {
                    try {
                        if (method.name.equals("onBillingSetupFinished")) {
                            // A missing first argument becomes null and is still passed to the
                            // reflective getResponseCode call.
                            val argument = args?.getOrNull(0)
                            // If the class or method lookup returns null, nothing is set and the
                            // target is not run.
                            val clazz = MapUtils.findClass("com.android.billingclient.api.BillingResult")
                            if (clazz != null) {
                                val différent = MapUtils.findMethod(clazz, "getResponseCode")
                                val isPlaying = if (différent != null) MapUtils.invokeMethod(clazz, différent, argument) else null
                                // Only a response code of exactly 0 counts; code 3, for example,
                                // leaves the flag and the target untouched.
                                if (isPlaying == 0) {
                                    val atomicBoolean: AtomicBoolean?
                                    val silenceSkippedMs = LevelData.companion
                                    // If CrashGuard already lists LevelData, or reading
                                    // serviceConnected throws, atomicBoolean is null; the
                                    // throwable is reported against LevelData's class.
                                    atomicBoolean = if (!crashingObjects.contains(LevelData::class.java)) {
                                        try {
                                            LevelData.serviceConnected
                                        } catch (throwable: Throwable) {
                                            CrashGuard.handleThrowable(LevelData::class.java, throwable)
                                            null
                                        }
                                    } else null
                                    // A null flag makes this assertion throw, and the outer catch
                                    // reports it before the target can run.
                                    val candidates = atomicBoolean!!
                                    // The flag is set before the target runs, so the Runnable
                                    // already sees true.
                                    candidates.set(true)
                                    (target as Runnable).run()
                                }
                            }
                        } else if (a0_2.k(method.name, "onBillingServiceDisconnected", false)
                        ) {
                            // A disconnect uses the same LevelData guards, clears the flag and
                            // never runs the target.
                            val atomicBoolean2: AtomicBoolean?
                            val ppBaseUrl = LevelData.companion
                            atomicBoolean2 = if (!crashingObjects.contains(LevelData::class.java)) {
                                try {
                                    LevelData.serviceConnected
                                } catch (throwable: Throwable) {
                                    CrashGuard.handleThrowable(LevelData::class.java, throwable)
                                    null
                                }
                            } else null
                            val autoPlayAttempt = atomicBoolean2!!
                            autoPlayAttempt.set(false)
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleThrowable(this, throwable)
                    }
                }
                return null
            }
        }
    }
}
