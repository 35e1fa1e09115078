package com.chartboost.sdk.internal.interruption

import java.lang.ref.WeakReference

/**
 * Helper function returning a method matching references that are cleared.
 */
internal object b_2 : (WeakReference<*>) -> Boolean {

    /**
     * @param reference a reference.
     *
     * @return true if the reference is cleared, false otherwise.
     */
    override fun invoke(reference: WeakReference<*>) = reference.get() == null
}
