package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import b0.i0_2;

import io.ktor.utils.io.t_2;

import java.io.File;
import java.io.IOException;

/**
 * Continuation state for the suspending {@link i0_2#H} call.
 */
public final class FileDownloadContinuation extends qi.c {

    /**
     * File handled by the suspended call.
     */
    public File downloadFile;

    /**
     * Channel saved across suspension.
     */
    public t_2 downloadChannel;

    /**
     * Owner instance saved across suspension.
     */
    public i0_2 downloadOwner;

    /**
     * Result passed in when resuming.
     */
    public Object downloadResult;

    /**
     * Label and flag bits of the state machine.
     */
    public int downloadStateBits;

    /**
     * Owner instance the call is resumed on.
     */
    public final i0_2 downloadOwnerRef;

    /**
     * Creates a new continuation bound to the given owner.
     *
     * @param owner      the owner instance
     * @param completion original continuation to complete after resuming
     */
    public FileDownloadContinuation(i0_2 owner, qi.c completion) {
        super(completion);
        this.downloadOwnerRef = owner;
    }

    /**
     * Declares IOException because the resumed download call can throw it.
     */
    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.downloadResult = result;
        // Setting the top bit flags that the call is resumed with this continuation; the state
        // label sits in the lower bits.
        this.downloadStateBits |= 0x80000000;
        return i0_2.H(
                this.downloadOwnerRef,
                null,
                null,
                this
        );
    }
}
