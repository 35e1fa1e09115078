package com.chartboost.sdk.internal.interruption

import java.lang.ref.WeakReference

/**
 * Helper function returning a method matching weak references that are garbage collected.
 */
internal object c : (WeakReference<*>) -> Boolean {

    /**
     * @param reference a reference.
     *
     * @return true if the reference is garbage collected, false otherwise.
     */
    override fun invoke(reference: WeakReference<*>) = reference.get() == null
}
