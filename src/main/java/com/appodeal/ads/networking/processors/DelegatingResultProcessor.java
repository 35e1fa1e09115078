/*
 * Passes each API result to a ResultProcessor read from ResultProcessorProvider.processor. Because
 * INSTANCE is shared, all of its callers use the same delegate.
 */
package com.appodeal.ads.networking.processors;

import com.appodeal.ads.network.NetworkResponse;
import com.appodeal.ads.networking.ApiRequest;

public final class DelegatingResultProcessor implements ResultProcessor {

    public static final DelegatingResultProcessor INSTANCE = new DelegatingResultProcessor();

    /**
     * Read once, when an instance is built, which for INSTANCE happens when this class is
     * initialized.
     */
    public final ResultProcessor delegate = (ResultProcessor) ResultProcessorProvider.processor.getValue();

    @Override
    public final void process(ApiRequest requester, NetworkResponse.JsonResult result) {
        delegate.process(requester, result);
    }
}
