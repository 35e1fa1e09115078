package com.chartboost.sdk.internal.interruption

import java.lang.ref.WeakReference
import listeners.InterruptionListener

/**
 * Helper function with two paths:
 * - If the reference that we receive as a parameter is cleared, it matches;
 * - If the reference that we receive as a parameter is still reachable then it matches only if it
 * points to the very listener given at construction.
 */
internal class d<I : InterruptionListener>(
    val reference: I,
    val mode: Int,
) : (WeakReference<*>) -> Boolean {

    /**
     * @param ref a reference.
     *
     * @return true if the reference is a match, false otherwise.
     */
    override fun invoke(ref: WeakReference<*>) = when(mode) {
        // Matches a cleared reference or this exact listener instance; the check is identity
        // (===), so an equal but distinct listener does not match.
        0 ->  ref.get() == null || ref.get() === this.reference
        else ->  ref.get() == null || ref.get() === this.reference
    }
}
