package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import b0.i0_2;

import java.io.File;

/**
 * Continuation state for the suspending {@link i0_2#z} call.
 */
public final class FileCacheContinuation extends qi.c {

    /**
     * File handled by the suspended call.
     */
    public File cacheFile;

    /**
     * Owner instance saved across suspension.
     */
    public i0_2 cacheOwner;

    /**
     * Stream saved across suspension.
     */
    public lg.h cacheStream;

    /**
     * Result passed in when resuming.
     */
    public Object resultValue;

    /**
     * Label and flag bits of the state machine.
     */
    public int stateBits;

    /**
     * Owner instance the call is resumed on.
     */
    public final i0_2 cacheOwnerRef;

    /**
     * Creates a new continuation tied to the given owner.
     *
     * @param owner the owner instance
     * @param completion original suspend completion callback
     */
    public FileCacheContinuation(i0_2 owner, qi.c completion) {
        super(completion);
        // The owner is final, so resuming always re-enters the same instance the call started on.
        this.cacheOwnerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the top bit flags that the call is resumed with this continuation; the state
        // label sits in the lower bits.
        this.stateBits |= 0x80000000;
        return i0_2.z(
                this.cacheOwnerRef,
                null,
                null,
                this
        );
    }
}
